package unnamed;

/**
 * An ad read from the ad server's reply: the banner's texts, image, target and click trackers
 * (BannerInfo), and the impression trackers fetched once it shows.
 */
public final class AdData extends BannerInfo {
    public String[] impressionTrackers;
}
