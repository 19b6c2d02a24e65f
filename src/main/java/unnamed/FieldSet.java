/*
 * Sizes single protobuf field values as they would be written to the wire, using the size helpers
 * of CodedOutputStream. computeElementSize adds the tag bytes to what computeElementSizeNoTag
 * returns, and computeElementSizeNoTag picks a helper by the declared field type and casts the
 * boxed value to match it. ExtensionDescriptor describes an extension field by its number, wire
 * type and repetition, and the class keeps no state of its own.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

/** The extension fields of a message; also sizes one field value on the wire. */
public final class FieldSet<T extends FieldSet.ExtensionDescriptor<T>> {

    /** Describes one extension field. */
    public interface ExtensionDescriptor<T extends ExtensionDescriptor<T>> extends Comparable<T> {
        int getNumber();

        WireFormat.FieldType getLiteType();

        boolean isRepeated();
    }

    /** Size of one value with its tag; a group counts its start and end tags. */
    public static int computeElementSize(WireFormat.FieldType type, int number, Object value) {
        // A tag is a varint of the field number and wire type, so numbers 1 to 15 take one byte
        // and 16 to 2047 take two.
        int tagSize = CodedOutputStream.computeTagSize(number);
        if (type == WireFormat.FieldType.GROUP) {
            // A group is written between a start tag and an end tag of the same size, so a group
            // at field 3 costs 1 + 1 = 2 tag bytes.
            tagSize *= 2;
        }
        return tagSize + computeElementSizeNoTag(type, value);
    }

    public static int computeElementSizeNoTag(WireFormat.FieldType type, Object value) {
        // The value must be the boxed type the case casts to. A mismatched box throws
        // ClassCastException, and null throws NullPointerException when it is unboxed.
        switch (type) {
            case DOUBLE:
                return CodedOutputStream.computeDoubleSizeNoTag((Double) value);
            case FLOAT:
                return CodedOutputStream.computeFloatSizeNoTag((Float) value);
            case INT64:
                return CodedOutputStream.computeInt64SizeNoTag((Long) value);
            case UINT64:
                return CodedOutputStream.computeUInt64SizeNoTag((Long) value);
            case INT32:
                return CodedOutputStream.computeInt32SizeNoTag((Integer) value);
            case FIXED64:
                return CodedOutputStream.computeFixed64SizeNoTag((Long) value);
            case FIXED32:
                return CodedOutputStream.computeFixed32SizeNoTag((Integer) value);
            case BOOL:
                return CodedOutputStream.computeBoolSizeNoTag((Boolean) value);
            case STRING:
                // A ByteString is counted as bytes that are already encoded, and any other value
                // is cast to String and counted by its UTF-8 length plus the length prefix.
                return value instanceof ByteString
                        ? CodedOutputStream.computeBytesSizeNoTag((ByteString) value)
                        : CodedOutputStream.computeStringSizeNoTag((String) value);
            case BYTES:
                return value instanceof ByteString
                        ? CodedOutputStream.computeBytesSizeNoTag((ByteString) value)
                        : CodedOutputStream.computeByteArraySizeNoTag((byte[]) value);
            case UINT32:
                return CodedOutputStream.computeUInt32SizeNoTag((Integer) value);
            case SFIXED32:
                return CodedOutputStream.computeSFixed32SizeNoTag((Integer) value);
            case SFIXED64:
                return CodedOutputStream.computeSFixed64SizeNoTag((Long) value);
            case SINT32:
                return CodedOutputStream.computeSInt32SizeNoTag((Integer) value);
            case SINT64:
                return CodedOutputStream.computeSInt64SizeNoTag((Long) value);
            case ENUM:
                return CodedOutputStream.computeEnumSizeNoTag((Integer) value);
            case GROUP:
            case MESSAGE:
                int size = ((MessageLite) value).getSerializedSize();
                // A group is closed by its end tag and gets no length prefix. A message gets a
                // varint length, so a 200-byte message costs 2 + 200 = 202.
                return type == WireFormat.FieldType.GROUP ? size : CodedOutputStream.computeUInt32SizeNoTag(size) + size;
            default:
                // Reached only for a field type that no case above names.
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
    }
}
