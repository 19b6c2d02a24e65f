package unnamed;

public class GallerySignRequest {
    public String type;
    public String path;
    public String caption;
    public boolean isAvatar;
    public String uploadId;
}
