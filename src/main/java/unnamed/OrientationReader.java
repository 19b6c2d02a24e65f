/*
 * Reads an image's orientation through a Glide ImageHeaderParser, possibly throwing IOException.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface OrientationReader {
    int readOrientation(ImageHeaderParser parser) throws IOException;
}
