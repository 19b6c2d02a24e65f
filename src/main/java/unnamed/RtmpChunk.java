package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * RTMP Chunk Header information.
 */
public class RtmpChunk {

  /** Chunk Header Format Types */
  public enum ChunkType
  {

    /** Full chunk header (TYPE_0_FULL = 0x00). */
    TYPE_0_FULL(0x00),
    /** Relative chunk, large (TYPE_1_RELATIVE_LARGE = 0x01). */
    TYPE_1_RELATIVE_LARGE(0x01),
    /** Relative chunk, timestamp (TYPE_2_RELATIVE_TIMESTAMP_ONLY = 0x02). */
    TYPE_2_RELATIVE_TIMESTAMP_ONLY(0x02),
    /** Relative chunk, single byte (TYPE_3_RELATIVE_SINGLE_BYTE = 0x03). */
    TYPE_3_RELATIVE_SINGLE_BYTE(0x03);

    /** Lookup table for quick parsing. */
    private final static Map<Byte, ChunkType> quickLookupMap =
            new HashMap<>();

    /**
     * Fills the lookup by byte value once when the class loads; each type has a distinct byte.
     */
    static
    {
      for (ChunkType cht : ChunkType.values())
      {
        quickLookupMap.put(cht.getValue(), cht);
      }
    }

    /**
     * Stores the byte value of this chunk type.
     */
    private byte value;

    /**
     * Constructor of a ChunkType with the byte representation of the type.
     * @param value The byte value representation.
     */
    ChunkType(int value)
    {
      // The cast keeps only the low 8 bits; all declared values fit in 0x00..0x03.
      this.value = (byte) value;
    }

    /**
     * Gets the byte value for this chunking type.
     * @return The byte value for this chunk type.
     */
    public byte getValue()
    {
      return value;
    }

    /**
     * Retrieves the ChunkType associated with the given byte.
     * @param value The RTMP Header Type byte.
     * @return The associated ChunkType for the given byte.
     */
    public static ChunkType valueOf(final byte value)
    {
      // Unknown bytes throw instead of returning null, so callers never get an empty type.
      if (!quickLookupMap.containsKey(value))
      {
        throw new IllegalArgumentException("Unknown chunk header type byte: " +
                AmfParser.toHexString(value));
      }
      return quickLookupMap.get(value);
    }
  }

  /** All valid message types. */
  public enum MessageType
  {

    /** SET_CHUNK_SIZE = 0x01. */
    SET_CHUNK_SIZE(0x01),
    /** ABORT = 0x02. */
    ABORT(0x02),
    /** ACKNOWLEDGEMENT = 0x03. */
    ACKNOWLEDGEMENT(0x03),
    /** USER_CONTROL_MESSAGE = 0x04. */
    USER_CONTROL_MESSAGE(0x04),
    /** WINDOW_ACKNOWLEDGEMENT_SIZE = 0x05. */
    WINDOW_ACKNOWLEDGEMENT_SIZE(0x05),
    /** SET_PEER_BANDWIDTH = 0x06. */
    SET_PEER_BANDWIDTH(0x06),
    /** AUDIO = 0x08. */
    AUDIO(0x08),
    /** VIDEO = 0x09. */
    VIDEO(0x09),
    /** DATA_AMF3 = 0x0f. */
    DATA_AMF3(0x0f),
    /** SHARED_OBJECT_AMF3 = 0x10. */
    SHARED_OBJECT_AMF3(0x10),
    /** COMMAND_AMF3 = 0x11. */
    COMMAND_AMF3(0x11),
    /** DATA_AMF0 = 0x12. */
    DATA_AMF0(0x12),
    /** COMMAND_AMF0 = 0x14. */
    COMMAND_AMF0(0x14),
    /** SHARED_OBJECT_AMF0 = 0x13. */
    SHARED_OBJECT_AMF0(0x13),
    /** AGGREGATE_MESSAGE = 0x16. */
    AGGREGATE_MESSAGE(0x16);

    /** Lookup table for quick parsing. */
    private final static Map<Byte, MessageType> quickLookupMap =
            new HashMap<Byte, MessageType>();

    /**
     * Same by-byte lookup as the chunk types; the declared order does not matter for lookup.
     */
    static
    {
      for (MessageType mt : MessageType.values())
      {
        quickLookupMap.put(mt.getValue(), mt);
      }
    }

    /**
     * Stores the byte value of this message type.
     */
    private byte value;

    /**
     * Constructor of a MessageType with the byte representation of the type.
     * @param value The byte value representation.
     */
    MessageType(int value)
    {
      this.value = (byte) value;
    }

    /**
     * Gets the byte value for this message type.
     * @return The byte value for this message type.
     */
    public byte getValue()
    {
      return value;
    }

    /**
     * Retrieves the MessageType associated with the given MessageType byte.
     * @param value The RTMP Header Type byte.
     * @return The associated MessageType for the given static byte.
     */
    public static MessageType valueOf(final byte value)
    {
      // A byte not listed above, such as 0x07, throws IllegalArgumentException.
      if (!quickLookupMap.containsKey(value))
      {
        throw new IllegalArgumentException("Unknown message type byte: "
                + AmfParser.toHexString(value));
      }
      return quickLookupMap.get(value);
    }
  }

  /** The message type of the chunk. */
  public MessageType messageType;
  /** The id of the chunk stream, written in the basic header. */
  public int chunkStreamId;
  /** The full timestamp, written when the timestamp does not fit in 3 bytes. */
  public int extendedTimestamp = 0;
  /** The message stream id, written little endian in full headers. */
  public int messageStreamId;
  /** The timestamp of the chunk. */
  public int timestamp;

  /**
   * The type of chunk being used.  See the enum related to this field for
   * more information
   */
  public ChunkType chunkType;

  /** The timestamp delta to the previous chunk. */
  public int timestampDelta = -1;
  /** The length of the message. */
  public int messageLength;

  /**
   * Writes the RTMP chunk header to the stream, in the correct manner
   * appropriate for the chunk type it's writing.
   * @param stream The stream to write to.
   * @param outgoing The outgoing channel that's sending the data.
   * @throws IOException if writing fails or the chunk type is invalid
   */
  public void writeChunk(final OutputStream stream, final ChunkType chunkType0,
                         final RtmpChannel outgoing) throws IOException
  {
    // first write out the Basic Chunk Header
    stream.write((chunkType0.getValue() << 6) | this.chunkStreamId);

    // now write out the rest of the chunk header using the version passed in.
    switch (chunkType0)
    {

      // The type sits in the top two bits of the basic header byte; the id must fit in the low six
      // bits, or its bits mix into the type bits.
      case TYPE_0_FULL:
        // We disregard whatever the chunk timestamp delta was and write
        // the chunk "as is".
        outgoing.nextTimestampDelta();
        // Timestamps of 0xFFFFFF (16777215) or more write that marker in three bytes, and the real
        // value follows as a four byte extended field.
        AmfParser.writeUnsignedInt24(stream, (this.timestamp >= 16777215) ?
                16777215 : this.timestamp);

        AmfParser.writeUnsignedInt24(stream, this.messageLength);
        stream.write(this.messageType.getValue());

        // message stream id, little endian
        stream.write((byte) this.messageStreamId);
        // Unsigned shifts take each next byte, least significant first.
        stream.write((byte) (this.messageStreamId >>> 8));
        stream.write((byte) (this.messageStreamId >>> 16));
        stream.write((byte) (this.messageStreamId >>> 24));

        if (this.timestamp >= 16777215)
        {
          this.extendedTimestamp = this.timestamp;
          // extend it.
          AmfParser.writeUnsignedInt32(stream, this.extendedTimestamp);
        }
        break;

      // Relative types still advance the channel delta, and the absolute timestamp is rebuilt from
      // the previous header so the extended-field check uses the full value.
      case TYPE_1_RELATIVE_LARGE:

        // Write the new timestamp.
        this.timestampDelta = (int) outgoing.nextTimestampDelta();
        this.timestamp = outgoing.lastHeader.timestamp
                + this.timestampDelta;
        AmfParser.writeUnsignedInt24(stream, (this.timestamp >= 16777215)
                ? 16777215 : this.timestampDelta);

        // write the new lengths
        AmfParser.writeUnsignedInt24(stream, this.messageLength);
        stream.write(this.messageType.getValue());

        if (this.timestamp >= 16777215)
        {
          this.extendedTimestamp = this.timestampDelta;
          // extend it.
          AmfParser.writeUnsignedInt32(stream, this.extendedTimestamp);
        }
        break;

      case TYPE_2_RELATIVE_TIMESTAMP_ONLY:
        // Write the new timestamp.
        this.timestampDelta = (int) outgoing.nextTimestampDelta();
        this.timestamp = outgoing.lastHeader.timestamp
                + this.timestampDelta;
        AmfParser.writeUnsignedInt24(stream, (this.timestamp >= 16777215) ?
                16777215 : this.timestampDelta);

        if (this.timestamp >= 16777215)
        {
          this.extendedTimestamp = this.timestampDelta;
          // extend it.
          AmfParser.writeUnsignedInt32(stream, this.extendedTimestamp);
        }

        break;

      // Type 3 repeats the extended field only if an earlier header on this object set it.
      case TYPE_3_RELATIVE_SINGLE_BYTE:
        // write extended timestamp
        if (this.extendedTimestamp > 0)
        {
          // extend it.
          AmfParser.writeUnsignedInt32(stream, this.extendedTimestamp);
        }
        break;

      default:
        // Reached only with a null-free value outside the four cases, which the enum cannot hold.
        throw new IOException("Invalid chunk type: " + chunkType0);
    }
  }

  /** Creates a new RTMP Chunk Header, setup with the params (and defaults).
   * @param chunkType The type of the chunk
   * @param chunkStreamId The id of the chunk stream.
   * @param messageType The message type of the chunk.
   */
  public RtmpChunk(final ChunkType chunkType,
                         final int chunkStreamId, final MessageType messageType)
  {
    this.chunkType = chunkType;
    this.chunkStreamId = chunkStreamId;
    this.messageType = messageType;
  }

  public RtmpChunk()
  {
  }
}
