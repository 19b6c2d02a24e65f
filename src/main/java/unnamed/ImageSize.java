package unnamed;

/**
 * A width and height in pixels, as floats.
 */
public class ImageSize {
    public float width;
    public float height;

    public ImageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
