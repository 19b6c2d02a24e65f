/*
 * Plain Serializable holder of six public fields describing one file by URL, MIME type, path,
 * name, timestamp and checksum.
 */
package unnamed;

import java.io.Serializable;

public class CachedFileRecord implements Serializable {
    public String url;
    public String mimeType;
    public String path;
    public String name;
    public long timestamp;
    public String checksum;
}
