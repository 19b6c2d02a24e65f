/*
 * Adapts UnknownFieldSet storage to the FieldSetMerger operations used for protobuf messages. A
 * caller gets a mutable set with builderFor or newBuilder, fills it through the add methods and
 * seals it with build or freeze. storeBuilder and storeFields attach a set to a ProtoMessage. Each
 * add method packs the field number and protobuf wire type into a tag as (fieldNumber << 3) |
 * wireType. Size and write methods then read the parallel tags and values arrays.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public class UnknownFieldSetSchema extends FieldSetMerger {

	@Override
	public void addFixed32(Object message, int fieldNumber, int value) {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) message;
		// Wire type 5 is fixed32; field 5 gives tag (5 << 3) | 5 = 45.
		unknownFieldSet.storeField((fieldNumber << 3) | 5, value);
	}

	@Override
	public void addFixed64(Object message, int fieldNumber, long value) {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) message;
		// Wire type 1 is fixed64; field 2 gives tag 17.
		unknownFieldSet.storeField((fieldNumber << 3) | 1, value);
	}

	@Override
	public void addGroup(Object message, int fieldNumber, Object object) {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) message;
		// Wire type 3 is the group start type; the nested group must already be an
		// UnknownFieldSet.
		unknownFieldSet.storeField(
			(fieldNumber << 3) | 3, (UnknownFieldSet) object);
	}

	@Override
	public void addLengthDelimited(Object message, int fieldNumber, ByteString value) {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) message;
		// Wire type 2 is length-delimited, used for bytes, strings and embedded messages.
		unknownFieldSet.storeField((fieldNumber << 3) | 2, value);
	}

	@Override
	public void addVarint(Object message, int fieldNumber, long value) {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) message;
		// Wire type 0 is varint; OR-ing with 0 leaves the shifted field number unchanged.
		unknownFieldSet.storeField((fieldNumber << 3) | 0, value);
	}

	@Override
	public Object builderFor(Object message) {
		ProtoMessage protoMessage = ((ProtoMessage) message);
		UnknownFieldSet unknownFieldSet = protoMessage.unknownFields;
		// Replacing the shared EMPTY instance with a new set on first use means adds made through
		// the returned set never change EMPTY.
		if (unknownFieldSet == UnknownFieldSet.EMPTY) {
			unknownFieldSet = UnknownFieldSet.newInstance();
			protoMessage.unknownFields = unknownFieldSet;
		}
		return unknownFieldSet;
	}

	@Override
	public Object fieldsOf(Object message) {
		return ((ProtoMessage) message).unknownFields;
	}

	@Override
	public int sizeOf(Object message) {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) message;
		return unknownFieldSet.getSerializedSize();
	}

	@Override
	public int messageSetSizeOf(Object message) {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) message;
		// A memoized size of -1 means not yet computed; the result is cached on the set and reused
		// later.
		int size = unknownFieldSet.memoizedSize;
		if (size == -1) {
			size = 0;
			for (int i = 0; i < unknownFieldSet.count; ++i) {
				int tag = unknownFieldSet.tags[i];
				int fieldNumber = tag >>> 3;
				// Every stored value must be a ByteString here, or the cast throws
				// ClassCastException.
				ByteString fieldValue = (ByteString) unknownFieldSet.values[i];
				// Each entry is sized as a message-set item: two tags for field 1, the field
				// number as a uint32 in field 2, and the bytes in field 3.
				size += CodedOutputStream.computeTagSize(1)
						* 2
						+ CodedOutputStream.computeUInt32Size(2, fieldNumber)
						+ CodedOutputStream.computeBytesSize(3, fieldValue);
			}
			unknownFieldSet.memoizedSize = size;
		}
		return size;
	}

	@Override
	public void freeze(Object message) {
		((ProtoMessage) message).unknownFields.isMutable = false;
	}

	@Override
	public Object mergeFields(Object unknownFields, Object otherUnknownFields) {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) unknownFields;
		UnknownFieldSet otherUnknownFieldSet = (UnknownFieldSet) otherUnknownFields;
		// An EMPTY second set returns the first unchanged; otherwise the two are merged.
		return !otherUnknownFieldSet.equals(UnknownFieldSet.EMPTY)
				? UnknownFieldSet.mergeFrom(unknownFieldSet, otherUnknownFieldSet)
				: unknownFieldSet;
	}

	@Override
	public Object newBuilder() {
		return UnknownFieldSet.newInstance();
	}

	@Override
	public void storeBuilder(Object message, Object builder) {
		UnknownFieldSet builderFieldSet = (UnknownFieldSet) builder;
		((ProtoMessage) message).unknownFields = builderFieldSet;
	}

	@Override
	public void storeFields(Object message, Object messageSet) {
		UnknownFieldSet messageFieldSet = (UnknownFieldSet) messageSet;
		((ProtoMessage) message).unknownFields = messageFieldSet;
	}

	@Override
	public Object build(Object builder) {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) builder;
		// Marking the set immutable here, as freeze does for a message's set, closes it to later
		// mutation.
		unknownFieldSet.isMutable = false;
		return unknownFieldSet;
	}

	@Override
	public void writeAsMessageSet(Object unknownFields, Writer writer) throws IOException {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) unknownFields;
		FieldWriterAdapter fieldWriterAdapter = (FieldWriterAdapter) writer;
		// The two enum constants differ, so this test is false and entries are written in stored
		// order, first to last.
		if (Writer.FieldOrder.ASCENDING == Writer.FieldOrder.DESCENDING) {
			for (int i = unknownFieldSet.count - 1; i >= 0; --i) {
				int tag = unknownFieldSet.tags[i];
				int fieldNumber = tag >>> 3;
				Object value = unknownFieldSet.values[i];
				fieldWriterAdapter.writeMessageOrBytes(fieldNumber, value);
			}
		} else {
			for (int i = 0; i < unknownFieldSet.count; ++i) {
				int tag = unknownFieldSet.tags[i];
				int fieldNumber = tag >>> 3;
				Object value = unknownFieldSet.values[i];
				fieldWriterAdapter.writeMessageOrBytes(fieldNumber, value);
			}
		}
	}

	@Override
	public void writeFields(Object unknownFields, Writer writer) throws IOException {
		UnknownFieldSet unknownFieldSet = (UnknownFieldSet) unknownFields;
		unknownFieldSet.writeTo(writer);
	}

	/**
	 * Never reports a field as skippable.
	 */
	@Override
	public boolean shouldSkip(CodedInput reader) {
		return false;
	}
}
