/*
 * Wraps a Google Mobile Ads AdSize and offers preset instances for common banner dimensions, each
 * given as width then height. Equality and hashing defer entirely to the wrapped AdSize, so two
 * instances built separately with the same width and height compare equal.
 */
package unnamed;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class BannerAdSize
{
    public final AdSize adSize;
    public static final BannerAdSize FULL_WIDTH_AUTO_HEIGHT = new BannerAdSize(-1, -2);
    public static final BannerAdSize BANNER;
    public static final BannerAdSize MEDIUM_RECTANGLE;
    public static final BannerAdSize FULL_BANNER;
    public static final BannerAdSize LEADERBOARD;
    public static final BannerAdSize WIDE_SKYSCRAPER;

    @Override
    public final boolean equals(Object other)
    {
        // The instanceof test also returns false for null, before adSize.equals is reached.
        return !(other instanceof BannerAdSize) ? false : this.adSize.equals(((BannerAdSize) other).adSize);
    }

    @Override
    public final int hashCode()
    {
        return this.adSize.hashCode();
    }

    @Override
    public final String toString()
    {
        return this.adSize.c;
    }

    public BannerAdSize(AdSize size)
    {
        this.adSize = size;
    }
    static {
        // These run once when the class loads, after FULL_WIDTH_AUTO_HEIGHT's inline initializer.
        // Each pair is passed on in the width, height order the AdSize constructor takes.
        BANNER = new BannerAdSize(320, 50);
        MEDIUM_RECTANGLE = new BannerAdSize(300, 250);
        FULL_BANNER = new BannerAdSize(468, 60);
        LEADERBOARD = new BannerAdSize(728, 90);
        WIDE_SKYSCRAPER = new BannerAdSize(160, 600);
    }

    public BannerAdSize(int width, int height)
    {
        AdSize size = new AdSize(width, height);
        this.adSize = size;
    }

}
