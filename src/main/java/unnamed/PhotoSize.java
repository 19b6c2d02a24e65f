package unnamed;

import java.io.File;

/**
 * A saved scaled copy of an image: its file and pixel size.
 */
public final class PhotoSize {
    public final File file;
    public final int width;
    public final int height;

    public PhotoSize(File file, int width, int height) {
        this.file = file;
        this.width = width;
        this.height = height;
    }
}
