package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Adapts the Writer interface onto a CodedOutputStream and registers itself as that stream's
 * writer.
 */
public final class FieldWriterAdapter implements Writer {
    public final CodedOutputStream writer;

    public FieldWriterAdapter(CodedOutputStream writer2) {
        Charset charset = ProtoLists.CHARSET;
        this.writer = writer2;
        writer2.a = this;
    }

    public void writeDouble(int fieldNumber, double value) throws IOException {
        CodedOutputStream codedOutputStream = this.writer;
        codedOutputStream.getClass();
        // Doubles are written as their raw 64-bit pattern, so NaN payloads are kept.
        codedOutputStream.M(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public void writeFloat(int fieldNumber, float value) throws IOException {
        CodedOutputStream codedOutputStream = this.writer;
        codedOutputStream.getClass();
        codedOutputStream.K(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeMessage(int fieldNumber, Object value, Schema schema) throws IOException {
        this.writer.Q(fieldNumber, (MessageLite) value, schema);
    }

    public final void writeMessageOrBytes(int fieldNumber, Object value) throws IOException {
        // A ByteString is written as raw bytes; any other value must be a MessageLite or the cast
        // throws.
        if (value instanceof ByteString) {
            this.writer.T(fieldNumber, (ByteString) value);
        } else {
            this.writer.S(fieldNumber, (MessageLite) value);
        }
    }

    public void writeSInt32(int fieldNumber, int value) throws IOException {
        // Signed values are zigzag mapped before writing, so small negatives stay short.
        this.writer.X(fieldNumber, CodedOutputStream.C(value));
    }

    public void writeSInt64(int fieldNumber, long value) throws IOException {
        this.writer.Z(fieldNumber, CodedOutputStream.D(value));
    }

    public void writeGroup(int fieldNumber, Object value, Schema schema) throws IOException {
        CodedOutputStream codedOutputStream = this.writer;
        MessageLite messageLite = (MessageLite) value;
        // Wire type 3 opens the group and wire type 4 closes it; the nested fields go between the
        // two tags.
        codedOutputStream.W(fieldNumber, 3);
        schema.writeTo(messageLite, codedOutputStream.a);
        codedOutputStream.W(fieldNumber, 4);
    }
}
