package unnamed;

import java.io.IOException;

/**
 * Serializable message contract; the builder works on a message of the same type.
 */
public interface MessageLite extends MessageOrBuilder {
    int getSerializedSize();

    Builder newBuilderForType();

    Builder toBuilder();

    ByteString toByteString();

    void writeTo(CodedOutputStream out) throws IOException;

    public interface Builder extends MessageOrBuilder, Cloneable {
        MessageLite build();

        /**
         * buildPartial is the variant of build that is meant for partly filled messages.
         */
        MessageLite buildPartial();

        Builder mergeFrom(MessageLite other);
    }
}
