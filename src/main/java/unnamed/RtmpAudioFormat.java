/*
 * RTMP audio data packet. One constructor wraps an existing chunk header; the no-argument
 * constructor builds a full type 0 header with message type AUDIO.
 */
package unnamed;

public class RtmpAudioFormat extends AbstractDataPacket {
    public RtmpAudioFormat(RtmpChunk header) {
        super(header);
    }

    public RtmpAudioFormat() {
        // fmt=0 (full header) on chunk stream 7
        super(new RtmpChunk(RtmpChunk.ChunkType.TYPE_0_FULL, 7, RtmpChunk.MessageType.AUDIO));
    }

    @Override
    public String toString() {
        return "RTMP Audio";
    }
}
