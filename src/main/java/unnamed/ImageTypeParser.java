/*
 * Declares one operation that reads an image type through a Glide ImageHeaderParser.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageTypeParser {
  ImageHeaderParser.ImageType parseImageType(ImageHeaderParser imageHeaderParser) throws IOException;
}
