/*
 * Holds one attachment's bytes, file name and content type; charset is fixed UTF-8.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ErrorAttachment {
    public static final Charset charset = StandardCharsets.UTF_8;

    public byte[] content;
    public String fileName;
    public String contentType;
}
