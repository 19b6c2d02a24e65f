/*
 * Holds public mutable fields for a file entry, in two groups of name or id, time, URI and path,
 * with no methods.
 */
package unnamed;

public class FileEntry {
    public String displayName;
    public long lastModified;
    public String localUri;
    public String relativePath;

    public long timestamp;
    public String identifier;
    public String uri;
    public String path;
}
