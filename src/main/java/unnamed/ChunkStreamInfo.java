/*
 * Chunk state for one RTMP connection: the incoming chunk size, 128 by default, and one
 * RtmpChannel per chunk stream id, created the first time that id is asked for.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ChunkStreamInfo {
    public int rxChunkSize = 128;
    private final Map<Integer, RtmpChannel> channels = new HashMap<>();

    public RtmpChannel getChannel(int chunkStreamId) {
        RtmpChannel channel = channels.get(chunkStreamId);
        if (channel == null) {
            channel = new RtmpChannel();
            channels.put(chunkStreamId, channel);
        }
        return channel;
    }
}
