/*
 * Declares the contract for lightweight protocol buffer messages: reporting the serialized size,
 * writing to a CodedOutputStream or a ByteString, and producing builders that build, build without
 * full checks, or merge in another message.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public interface MessageLite extends LiteMessageOrBuilder {
    int getSerializedSize();

    Builder newBuilderForType();

    Builder toBuilder();

    ByteString toByteString();

    void writeTo(CodedOutputStream out) throws IOException;

    public interface Builder extends LiteMessageOrBuilder, Cloneable {
        MessageLite build();

        MessageLite buildPartial();

        Builder mergeFrom(MessageLite other);
    }
}
