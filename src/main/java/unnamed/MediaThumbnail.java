package unnamed;

import java.io.Serializable;

/**
 * A gallery item's thumbnails as the server sends them: its id and url, and the small and big
 * avatar images.
 */
public class MediaThumbnail implements Serializable {
    public String id;
    public String url;
    public String small;
    public String big;
}
