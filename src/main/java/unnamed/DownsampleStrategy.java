/*
 * Defines how a decoded image is scaled toward requested bounds. Each strategy gives a scale
 * factor and says whether sample-size rounding should favor memory or quality. Four stateless
 * instances are shared as constants, CENTER_OUTSIDE is the default, and DOWNSAMPLE_STRATEGY_OPTION
 * carries the choice as a Glide option. Behavior differs before and from KitKat, decided once from
 * the SDK level.
 */
package unnamed;

import com.bumptech.glide.load.Option;

import android.os.Build;

public abstract class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new FitCenter();
    public static final DownsampleStrategy CENTER_INSIDE = new CenterInside();
    public static final DownsampleStrategy CENTER_OUTSIDE = new CenterOutside();
    public static final DownsampleStrategy NONE = new None();
    public static final DownsampleStrategy DEFAULT = CENTER_OUTSIDE;

    /**
     * Created with Option.memory, so the choice is held only in memory and is not part of a disk
     * cache key.
     */
    public static final Option<DownsampleStrategy> DOWNSAMPLE_STRATEGY_OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    public abstract float getScaleFactor(int width, int height, int outWidth, int outHeight);

    public abstract SampleSizeRounding getSampleSizeRounding(int width, int height, int outWidth, int outHeight);

    public enum SampleSizeRounding {
        MEMORY, QUALITY;
    }

    public static class None extends DownsampleStrategy {

        @Override
        public SampleSizeRounding getSampleSizeRounding(int currentWidth, int currentHeight, int requestedWidth,
                                                        int requestedHeight) {
            return SampleSizeRounding.QUALITY;
        }

        @Override
        public float getScaleFactor(int currentWidth, int currentHeight, int requestedWidth,
                                    int requestedHeight) {
            // Returns 1, so the image keeps its source size.
            return 1f;
        }
    }

    /**
     * Scales the image proportionally so that it covers the requested bounds; one dimension may
     * exceed them.
     */
    public static class CenterOutside extends DownsampleStrategy {

        @Override
        public SampleSizeRounding getSampleSizeRounding(int currentWidth, int currentHeight, int requestedWidth,
                                                        int requestedHeight) {
            return SampleSizeRounding.QUALITY;
        }

        @Override
        public float getScaleFactor(int currentWidth, int currentHeight, int requestedWidth,
                                    int requestedHeight) {
            // Example: 1000x500 to 200x200 gives max(0.2, 0.4) = 0.4, so the result is 400x200,
            // which covers the target.
            return Math.max(requestedWidth / (float) currentWidth, requestedHeight / (float) currentHeight);
        }
    }

    /**
     * Scales the image proportionally so that it fits inside the requested bounds. Before KitKat only
     * power-of-two downscaling is used.
     */
    public static class FitCenter extends DownsampleStrategy {

        @Override
        public SampleSizeRounding getSampleSizeRounding(int currentWidth, int currentHeight, int requestedWidth,
                                                        int requestedHeight) {
            return ATLEAST_KITKAT ? SampleSizeRounding.QUALITY : SampleSizeRounding.MEMORY;
        }

        @Override
        public float getScaleFactor(int currentWidth, int currentHeight, int requestedWidth,
                                    int requestedHeight) {
            if (ATLEAST_KITKAT) {
                // Example: 1000x800 to 300x300 gives min(0.3, 0.375) = 0.3, so the result is
                // 300x240.
                return Math.min(requestedWidth / (float) currentWidth, requestedHeight / (float) currentHeight);
            } else {
                // Integer ratios truncate, and the factor is cut to one over a power of two. For
                // 1000x800 to 300x300, max(2, 3) = 3 and highestOneBit gives 2, so the factor is
                // 0.5. A ratio of 0 means the source is smaller than requested, and the factor
                // stays 1.
                int widthOrHeightRatio = Math.max(currentHeight / requestedHeight, currentWidth / requestedWidth);
                return widthOrHeightRatio == 0 ? 1f : 1f / Integer.highestOneBit(widthOrHeightRatio);
            }
        }
    }

    /**
     * Like {@link FitCenter}, but never scales an image up.
     */
    public static class CenterInside extends DownsampleStrategy {

        @Override
        public SampleSizeRounding getSampleSizeRounding(int currentWidth, int currentHeight, int requestedWidth,
                                                        int requestedHeight) {
            // A factor of exactly 1 means no scaling, so quality rounding is chosen whatever the
            // SDK level.
            float factor = getScaleFactor(currentWidth, currentHeight, requestedWidth, requestedHeight);
            return factor == 1f ? SampleSizeRounding.QUALITY
                    : ATLEAST_KITKAT ? SampleSizeRounding.QUALITY
                    : SampleSizeRounding.MEMORY;
        }

        @Override
        public  float getScaleFactor(int currentWidth, int currentHeight, int requestedWidth,
                                    int requestedHeight) {
            // Capping at 1 stops upscaling: 100x100 to 200x200 gets 2.0 from FitCenter, which is
            // returned as 1.
            return Math.min(
                    1f, FIT_CENTER.getScaleFactor(currentWidth, currentHeight, requestedWidth, requestedHeight));
        }
    }
}
