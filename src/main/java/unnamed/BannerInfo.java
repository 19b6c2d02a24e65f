package unnamed;

/**
 * An ad shown as the chat screen's banner (ComposeBannerTask): its texts and image, the page its
 * button opens, and as a RetryTask the click trackers a tap on the banner fetches.
 */
public class BannerInfo extends RetryTask {
    public String title;
    public String description;
    public String imageUrl;
    public String clickUrl;
}
