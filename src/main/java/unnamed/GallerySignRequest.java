package unnamed;

public class GallerySignRequest implements java.io.Serializable { // kept with its persisted GallerySignJob
    public String type;
    public String path;
    public String caption;
    public boolean isAvatar;
    public String uploadId;
}
