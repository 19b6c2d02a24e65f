/*
 * RTMP video data packet. The no-argument form builds a full type-0 chunk with the value 6 and the
 * VIDEO message type.
 */
package unnamed;

public class RtmpVideoProfile extends AbstractDataPacket {

    public RtmpVideoProfile(RtmpChunk chunk) {
        super(chunk);
    }

    public RtmpVideoProfile() {
        super(new RtmpChunk(RtmpChunk.ChunkType.TYPE_0_FULL,
                6,
                RtmpChunk.MessageType.VIDEO));
    }

    @Override
    public String toString() {
        return "RTMP Video";
    }
}
