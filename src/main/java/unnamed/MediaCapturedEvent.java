package unnamed;

/**
 * Posted when the in-app camera has saved a capture: whether it is a photo or a video, and its
 * path.
 */
public class MediaCapturedEvent {
    public final boolean photo;
    public final boolean video;
    public final String path;

    public MediaCapturedEvent(boolean photo, boolean video, String path) {
        this.photo = photo;
        this.video = video;
        this.path = path;
    }
}
