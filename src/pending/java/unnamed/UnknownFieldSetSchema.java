package unnamed;

import java.io.IOException;

/**
 * Stores unknown protobuf fields. A tag packs the field number with the wire type in the low 3
 * bits.
 */
public class UnknownFieldSetSchema extends aj3 {

	@Override
	public void a(Object message, int fieldNumber, int value) {
		bj3 unknownFieldSet = (bj3) message;
		// Wire type 5 is fixed32. For example, field 2 gives tag (2 << 3) | 5 = 21.
		unknownFieldSet.f((fieldNumber << 3) | 5, value);
	}

	@Override
	public void b(Object message, int fieldNumber, long value) {
		bj3 unknownFieldSet = (bj3) message;
		// Wire type 1 is fixed64.
		unknownFieldSet.f((fieldNumber << 3) | 1, value);
	}

	@Override
	public void c(Object message, int fieldNumber, Object object) {
		bj3 unknownFieldSet = (bj3) message;
		// Wire type 3 is start group; the nested set holds the group's fields.
		unknownFieldSet.f(
			(fieldNumber << 3) | 3, (bj3) object);
	}

	@Override
	public void d(Object message, int fieldNumber, wg3 value) {
		bj3 unknownFieldSet = (bj3) message;
		// Wire type 2 is length-delimited.
		unknownFieldSet.f((fieldNumber << 3) | 2, value);
	}

	@Override
	public void e(Object message, int fieldNumber, long value) {
		bj3 unknownFieldSet = (bj3) message;
		// Wire type 0 is varint.
		unknownFieldSet.f((fieldNumber << 3) | 0, value);
	}

	@Override
	public Object f(Object message) {
		mh3 protoMessage = ((mh3) message);
		bj3 unknownFieldSet = protoMessage.unknownFields;
		// The shared default instance is replaced by a fresh set before it is mutated, so other
		// messages are not affected.
		if (unknownFieldSet == bj3.f) {
			unknownFieldSet = bj3.e();
			protoMessage.unknownFields = unknownFieldSet;
		}
		return unknownFieldSet;
	}

	@Override
	public Object g(Object message) {
		return ((mh3) message).unknownFields;
	}

	@Override
	public int h(Object message) {
		bj3 unknownFieldSet = (bj3) message;
		return unknownFieldSet.b();
	}

	@Override
	public int i(Object message) {
		bj3 unknownFieldSet = (bj3) message;
		int size = unknownFieldSet.d;
		// -1 marks a size not yet worked out; the result is cached in d.
		if (size == -1) {
			size = 0;
			for (int i = 0; i < unknownFieldSet.a_3; ++i) {
				int tag = unknownFieldSet.b[i];
				int fieldNumber = tag >>> 3;
				wg3 fieldValue = (wg3) unknownFieldSet.c[i];
				// Each entry is sized as a message-set item: the group start and end tags, a
				// field-number varint and the bytes payload.
				size += zg3.x(1)
						* 2
						+ zg3.y(2, fieldNumber)
						+ zg3.c(3, fieldValue);
			}
			unknownFieldSet.d = size;
		}
		return size;
	}

	@Override
	public void j(Object message) {
		((mh3) message).unknownFields.e = false;
	}

	@Override
	public Object k(Object unknownFields, Object otherUnknownFields) {
		bj3 unknownFieldSet = (bj3) unknownFields;
		bj3 otherUnknownFieldSet = (bj3) otherUnknownFields;
		// Merging in the empty default set returns the original set unchanged.
		return !otherUnknownFieldSet.equals(bj3.f)
				? bj3.d(unknownFieldSet, otherUnknownFieldSet)
				: unknownFieldSet;
	}

	@Override
	public Object m() {
		return bj3.e();
	}

	@Override
	public void n(Object message, Object builder) {
		bj3 builderFieldSet = (bj3) builder;
		((mh3) message).unknownFields = builderFieldSet;
	}

	@Override
	public void o(Object message, Object messageSet) {
		bj3 messageFieldSet = (bj3) messageSet;
		((mh3) message).unknownFields = messageFieldSet;
	}

	@Override
	public Object q(Object builder) {
		bj3 unknownFieldSet = (bj3) builder;
		unknownFieldSet.e = false;
		return unknownFieldSet;
	}

	@Override
	public void r(Object unknownFields, jj3 writer) throws IOException {
		bj3 unknownFieldSet = (bj3) unknownFields;
		ah3 fieldWriterAdapter = (ah3) writer;
		// Both sides are the same constant, so the comparison is always false and fields are
		// written in stored order.
		if (jj3.a.ASCENDING == jj3.a.DESCENDING) {
			for (int i = unknownFieldSet.a_3 - 1; i >= 0; --i) {
				int tag = unknownFieldSet.b[i];
				int fieldNumber = tag >>> 3;
				Object value = unknownFieldSet.c[i];
				fieldWriterAdapter.e(fieldNumber, value);
			}
		} else {
			for (int i = 0; i < unknownFieldSet.a_3; ++i) {
				int tag = unknownFieldSet.b[i];
				int fieldNumber = tag >>> 3;
				Object value = unknownFieldSet.c[i];
				fieldWriterAdapter.e(fieldNumber, value);
			}
		}
	}

	@Override
	public void s(Object unknownFields, jj3 writer) throws IOException {
		bj3 unknownFieldSet = (bj3) unknownFields;
		unknownFieldSet.h(writer);
	}

	/**
	 * Always returns false for any reader.
	 */
	@Override
	public boolean p(si3 reader) {
		return false;
	}
}
