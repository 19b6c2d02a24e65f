package unnamed;

/**
 * An ad read from the ad server's reply: its texts, image, target and tracker URLs.
 */
public final class AdData {
    public String title;
    public String description;
    public String imageUrl;
    public String clickUrl;
    public String[] clickTrackers;
    public String[] impressionTrackers;
}
