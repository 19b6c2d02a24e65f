/*
 * Abstract strategy for collecting raw wire-format fields, where T is a finished field set and B
 * is its mutable builder. Subclasses decide how these are created, attached to a message, merged,
 * sized and written. The one concrete method, mergeFieldFrom, decodes the current tag and routes
 * the value to the matching add method, recursing into groups.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.io.IOException;

public abstract class FieldSetMerger<T, B> {
    public abstract void addFixed32(B fields, int fieldNumber, int value);

    public abstract void addFixed64(B fields, int fieldNumber, long value);

    public abstract void addGroup(B fields, int fieldNumber, T group);

    public abstract void addLengthDelimited(B fields, int fieldNumber, ByteString value);

    public abstract void addVarint(B fields, int fieldNumber, long value);

    public abstract B builderFor(Object message);

    public abstract T fieldsOf(Object message);

    public abstract int sizeOf(T fields);

    public abstract int messageSetSizeOf(T fields);

    public abstract void freeze(Object message);

    public abstract T mergeFields(T first, T second);

    public abstract B newBuilder();

    public abstract void storeBuilder(Object message, B builder);

    public abstract void storeFields(Object message, T fields);

    public abstract boolean shouldSkip(CodedInput input);

    public abstract T build(B builder);

    public abstract void writeAsMessageSet(T fields, Writer writer) throws IOException;

    public abstract void writeFields(T fields, Writer writer) throws IOException;

    public final boolean mergeFieldFrom(B fields, CodedInput codedInput) throws IOException {
        int tag = codedInput.getTag();
        // The tag packs the field number above the low three bits, which hold the wire type. For
        // example, tag 26 is field 3 with wire type 2 (length-delimited).
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        if (wireType == 0) {
            // Read as unsigned 64-bit, so any varint fits.
            addVarint(fields, fieldNumber, codedInput.readUInt64());
            return true;
        } else if (wireType == 1) {
            addFixed64(fields, fieldNumber, codedInput.readFixed64());
            return true;
        } else if (wireType == 2) {
            addLengthDelimited(fields, fieldNumber, codedInput.readBytes());
            return true;
        } else if (wireType == 3) {
            // Start-group: nested fields go into a fresh builder, which is built and added as one
            // group value.
            B builder = newBuilder();
            // The matching end tag has the same field number with wire type 4; for field 3 that is
            // 28.
            int endTag = 4 | fieldNumber << 3;
            // read nested fields until the group's end tag
            while (codedInput.getFieldNumber() != Integer.MAX_VALUE && mergeFieldFrom(builder, codedInput)) {
            }
            // The loop ends when a nested call returns false on an end-group tag, or when
            // getFieldNumber returns Integer.MAX_VALUE. The last tag must then be this group's own
            // end tag.
            if (endTag == codedInput.getTag()) {
                addGroup(fields, fieldNumber, build(builder));
                return true;
            }
            throw ProtocolErrors.invalidEndTag();
        } else if (wireType == 4) {
            // End-group: returns false so the enclosing group loop stops, and nothing is added.
            return false;
        } else {
            if (wireType == 5) {
                addFixed32(fields, fieldNumber, codedInput.readFixed32());
                return true;
            }
            // Wire types 6 and 7 are rejected.
            throw ProtocolErrors.invalidWireType();
        }
    }
}
