/*
 * Captures a file for reading: its length, an open markable stream over it, a cache key and a
 * filename attribute.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class FileInfo {
    public long length;
    public MarkableStream stream;
    public String cacheKey;
    public Map<String, String> attributes;

    public FileInfo(File file) throws FileNotFoundException {

        this.length = file.length();
        // If the file cannot be opened this throws FileNotFoundException; otherwise the stream
        // stays open and the caller must close it.
        final FileInputStream fileInputStream = new FileInputStream(file);
        this.stream = new MarkableStream(fileInputStream);
        final String path = file.getAbsolutePath();
        // Path and length are joined, so /a/b.jpg of 1200 bytes gives "/a/b.jpg-1200", and a
        // change in size gives a new key.
        this.cacheKey = String.format("%s-%d", path, this.length);
        HashMap<String, String> attributes = new HashMap<String, String>();
        this.attributes = attributes;
        attributes.put("filename", file.getName());
    }
}
