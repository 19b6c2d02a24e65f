/*
 * Adapts a protobuf CodedOutputStream to the Writer interface, turning each typed field into the
 * stream's tag-and-value calls. The constructor stores this adapter in the stream's a field.
 * writeGroup passes that field to the schema so nested fields go through the same adapter.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class FieldWriterAdapter implements Writer {
    public final CodedOutputStream writer;

    public FieldWriterAdapter(CodedOutputStream writer2) {
        Charset charset = StandardCharsets.UTF_8;
        this.writer = writer2;
        writer2.a = this;
    }

    public void writeDouble(int fieldNumber, double value) throws IOException {
        CodedOutputStream codedOutputStream = this.writer;
        codedOutputStream.getClass();
        // Doubles are written as fixed 64-bit fields holding the raw IEEE 754 bits, which also
        // keeps NaN payloads unchanged.
        codedOutputStream.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public void writeFloat(int fieldNumber, float value) throws IOException {
        CodedOutputStream codedOutputStream = this.writer;
        codedOutputStream.getClass();
        // Floats are written the same way, as fixed 32-bit raw bits.
        codedOutputStream.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeMessage(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        this.writer.Q(fieldNumber, (MessageLite) value, schema);
    }

    public final void writeMessageOrBytes(int fieldNumber, Object value) throws IOException {
        if (value instanceof ByteString) {
            // A ByteString is written as an already-serialized message-set extension. Any other
            // value must be a MessageLite, or the cast throws.
            this.writer.writeRawMessageSetExtension(fieldNumber, (ByteString) value);
        } else {
            this.writer.writeMessageSetExtension(fieldNumber, (MessageLite) value);
        }
    }

    public void writeSInt32(int fieldNumber, int value) throws IOException {
        // ZigZag keeps small negatives short as varints: -1 becomes 1, 1 becomes 2 and -2 becomes
        // 3.
        this.writer.writeUInt32(fieldNumber, CodedOutputStream.encodeZigZag32(value));
    }

    public void writeSInt64(int fieldNumber, long value) throws IOException {
        this.writer.writeUInt64(fieldNumber, CodedOutputStream.encodeZigZag64(value));
    }

    public void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        CodedOutputStream codedOutputStream = this.writer;
        MessageLite messageLite = (MessageLite) value;
        // A group is framed by a start-group tag (wire type 3) and an end-group tag (wire type 4)
        // with the same field number. The schema writes the nested fields between the two tags.
        codedOutputStream.writeTag(fieldNumber, 3);
        schema.writeTo(messageLite, codedOutputStream.a);
        codedOutputStream.writeTag(fieldNumber, 4);
    }
}
