package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored state of one download: its source, its file and the byte ranges fetched so far, so an
 * interrupted download can resume.
 */
public class TransferInfo {
    public final int id;
    public final String url;
    public String etag;
    public String filename;
    public final List<TransferChunk> chunks = new ArrayList<>();

    public TransferInfo(int id, String url, String etag, String filename) {
        this.id = id;
        this.url = url;
        this.etag = etag;
        this.filename = filename;
    }

    public int getCount() {
        return chunks.size();
    }

    public long getSize() {
        long size = 0;
        for (TransferChunk chunk : chunks) {
            size += chunk.contentLength;
        }
        return size;
    }

    public long getPosition() {
        long position = 0;
        for (TransferChunk chunk : chunks) {
            position += chunk.getCurrentOffset();
        }
        return position;
    }
}
