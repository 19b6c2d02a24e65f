/*
 * Reads one RTMP chunk and turns it into a message, keeping per-chunk-stream state in the shared
 * ChunkStreamInfo. The basic header decides how much of the message header is sent. Fields left
 * out are copied from the channel's last header, which this chunk then replaces. Messages longer
 * than the receive chunk size are gathered in the channel buffer across calls. Null is returned
 * until the last piece arrives, and also for a chunk-size change.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class RtmpPacketReader {
    /**
     * Shared state holding the channels by chunk stream id and the receive chunk size, which a
     * set-chunk-size message changes.
     */
    public ChunkStreamInfo chunkStreams;

    public RtmpPacketReader(ChunkStreamInfo chunkStreams) {
        this.chunkStreams = chunkStreams;
    }

    public RtmpMessage readPacket(InputStream in) throws IOException {
        RtmpMessage packet;
        ChunkStreamInfo chunkStreams = this.chunkStreams;
        RtmpChunk chunk = new RtmpChunk();
        int byteRead = in.read();
        // End of stream on the first byte throws EOFException; a null return instead means the
        // message is not yet complete.
        if (byteRead == -1) {
            throw new EOFException("Unexpected EOF while reading RTMP packet basic header");
        }
        byte basicHeader = (byte) byteRead;
        // The top two bits go to ChunkType.valueOf and the low six bits are the chunk stream id:
        // 0x43 gives type bits 1 and stream id 3.
        chunk.chunkType = RtmpChunk.ChunkType.valueOf((byte) ((basicHeader & 0xff) >>> 6));
        chunk.chunkStreamId = basicHeader & 0x3f;
        // a 24-bit timestamp field at this value is followed by a 32-bit extended timestamp
        int extendedTimestampMarker = 0xFFFFFF;
        int i = 1;
        switch (chunk.chunkType.ordinal()) {
            case 0:
                chunk.timestamp = AmfParser.readUnsignedInt24(in);
                chunk.timestampDelta = 0;
                chunk.messageLength = AmfParser.readUnsignedInt24(in);
                chunk.messageType = RtmpChunk.MessageType.valueOf((byte) in.read());
                byte[] streamId = new byte[4];
                AmfParser.readFully(in, streamId);
                // The message stream id is little-endian, so bytes 01 00 00 00 give 1.
                chunk.messageStreamId = (streamId[0] & 255) | ((streamId[3] & 255) << 24) | ((streamId[2] & 255) << 16) | ((streamId[1] & 255) << 8);
                // A timestamp of 0xFFFFFF or more means the real value follows as 32 bits and
                // replaces it; an extended value of 0 counts as absent.
                chunk.extendedTimestamp = chunk.timestamp >= extendedTimestampMarker ? AmfParser.readUnsignedInt32(in) : 0;
                if (chunk.extendedTimestamp != 0) {
                    chunk.timestamp = chunk.extendedTimestamp;
                    break;
                }
                break;
            // With no stream id sent, the timestamp is the previous one plus the delta, e.g. 1000
            // + 40 = 1040. Without a previous header, the stream id is 0 and the delta becomes the
            // timestamp.
            case 1:
                chunk.timestampDelta = AmfParser.readUnsignedInt24(in);
                chunk.messageLength = AmfParser.readUnsignedInt24(in);
                chunk.messageType = RtmpChunk.MessageType.valueOf((byte) in.read());
                chunk.extendedTimestamp = chunk.timestampDelta >= extendedTimestampMarker ? AmfParser.readUnsignedInt32(in) : 0;
                RtmpChannel channel = chunkStreams.getChannel(chunk.chunkStreamId);
                if (channel.lastHeader != null) {
                    chunk.messageStreamId = channel.lastHeader.messageStreamId;
                    chunk.timestamp = chunk.extendedTimestamp != 0 ? chunk.extendedTimestamp : channel.lastHeader.timestamp + chunk.timestampDelta;
                    break;
                } else {
                    chunk.messageStreamId = 0;
                    chunk.timestamp = chunk.extendedTimestamp != 0 ? chunk.extendedTimestamp : chunk.timestampDelta;
                    break;
                }
            // Only the delta is sent here; length, type and stream id come from the last header,
            // which must exist.
            case 2:
                chunk.timestampDelta = AmfParser.readUnsignedInt24(in);
                chunk.extendedTimestamp = chunk.timestampDelta >= extendedTimestampMarker ? AmfParser.readUnsignedInt32(in) : 0;
                RtmpChannel channel2 = chunkStreams.getChannel(chunk.chunkStreamId);
                if (channel2.lastHeader == null) {
                    throw new IOException("No previous header for chunk stream: " + chunk.chunkStreamId);
                }
                chunk.messageLength = channel2.lastHeader.messageLength;
                chunk.messageType = channel2.lastHeader.messageType;
                chunk.messageStreamId = channel2.lastHeader.messageStreamId;
                chunk.timestamp = chunk.extendedTimestamp != 0 ? chunk.extendedTimestamp : chunk.timestampDelta + channel2.lastHeader.timestamp;
                break;
            case 3:
                RtmpChannel channel3 = chunkStreams.getChannel(chunk.chunkStreamId);
                if (channel3.lastHeader == null) {
                    throw new IOException("No previous header for chunk stream: " + chunk.chunkStreamId);
                }
                // A type 3 chunk has an extended timestamp only when the previous header's timestamp
                // or delta reached the marker.
                chunk.extendedTimestamp = channel3.lastHeader.extendedTimestamp != 0 || channel3.lastHeader.timestampDelta >= extendedTimestampMarker ? AmfParser.readUnsignedInt32(in) : 0;
                // When an extended timestamp is present, the delta is stored as the marker itself,
                // so the next type 3 chunk on this channel reads one too.
                chunk.timestampDelta = chunk.extendedTimestamp != 0 ? extendedTimestampMarker : channel3.lastHeader.timestampDelta;
                chunk.messageLength = channel3.lastHeader.messageLength;
                chunk.messageType = channel3.lastHeader.messageType;
                chunk.messageStreamId = channel3.lastHeader.messageStreamId;
                // The delta is added only when the channel buffer is empty. A continuation piece
                // of a message being reassembled keeps that message's timestamp, while a new
                // message advances it.
                chunk.timestamp = chunk.extendedTimestamp != 0 ? chunk.extendedTimestamp : channel3.lastHeader.timestamp + (channel3.chunkBuffer.size() > 0 ? 0 : chunk.timestampDelta);
                break;
            default:
                throw new IOException("Invalid chunk type; basic header byte was: " + AmfParser.toHexString(basicHeader));
        }
        RtmpChannel channel4 = chunkStreams.getChannel(chunk.chunkStreamId);
        // The last header is replaced before the payload is read, so even a partial piece becomes
        // the basis for the next chunk on this stream.
        channel4.lastHeader = chunk;
        InputStream rgis = in;
        // Messages no longer than the chunk size are read straight from the input. A longer one,
        // say length 300 with chunk size 128, arrives as 128, 128 and 44 bytes, and the first two
        // calls return null.
        if (chunk.messageLength > chunkStreams.rxChunkSize) {
            int remaining = chunk.messageLength - channel4.chunkBuffer.size();
            // If nothing is left to read, or the chunk size is not positive, the partial data is
            // dropped and the read fails.
            if (remaining <= 0 || chunkStreams.rxChunkSize <= 0) {
                channel4.chunkBuffer.reset();
                throw new IOException("Invalid chunk data size for chunk stream: " + chunk.chunkStreamId);
            }
            byte[] combinedChunkDataBlock = new byte[Math.min(remaining, chunkStreams.rxChunkSize)];
            AmfParser.readFully(in, combinedChunkDataBlock);
            channel4.chunkBuffer.write(combinedChunkDataBlock);
            // i stays 1 only when the buffer now holds the whole message.
            if (channel4.chunkBuffer.size() != channel4.lastHeader.messageLength) {
                i = 0;
            }
            if (i == 0) {
                return null;
            }
            // The full message is parsed from a copy of the buffer, which is then cleared for the
            // next message on this channel.
            rgis = new ByteArrayInputStream(channel4.chunkBuffer.toByteArray());
            channel4.chunkBuffer.reset();
        }
        switch (chunk.messageType.ordinal()) {
            case 0:
                // Its positive 32-bit value becomes the receive chunk size for later reads, and no
                // packet is returned.
                int newChunkSize = AmfParser.readUnsignedInt32(rgis);
                if (newChunkSize <= 0) {
                    throw new IOException("Invalid chunk size: " + newChunkSize);
                }
                chunkStreams.rxChunkSize = newChunkSize;
                return null;
            case 1:
                packet = new AbortMessage(chunk);
                break;
            case 2:
                packet = new AcknowledgementMessage(chunk);
                break;
            case 3:
                packet = new UserControlMessage(chunk);
                break;
            case 4:
                packet = new WindowAckSizeMessage(chunk);
                break;
            case 5:
                packet = new SetPeerBandwidthMessage(chunk);
                break;
            case 6:
                packet = new RtmpAudioFormat(chunk);
                break;
            case 7:
                packet = new RtmpVideoProfile(chunk);
                break;
            case 11:
                packet = new AmfMetaDataPacket(chunk);
                break;
            case 12:
                packet = new RtmpCommandMessage(chunk);
                break;
            default:
                throw new IOException("No packet body implementation for message type: " + chunk.messageType);
        }
        // readBody consumes the payload from either the input stream or the reassembled buffer.
        packet.readBody(rgis);
        return packet;
    }
}
