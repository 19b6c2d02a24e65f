/*
 * Declares, without implementing them, operations over a message's extension FieldSet keyed by
 * descriptor type T. These cover computing an entry's size and writing it to a Writer. They also
 * cover parsing extension values from a CodedInput or from a ByteString against an
 * ExtensionRegistryLite, getting the extension set for reading or for changes, and making a
 * message immutable. parseUnknownField takes the unknown-field container UB and returns a UB, with
 * FieldSetMerger as the means of updating it.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.util.Map;

public abstract class FieldSerializer<T extends FieldSet.ExtensionDescriptor<T>> {
    public abstract int computeExtensionSize(Map.Entry<?, ?> extension);

    public abstract Object parseExtension(ExtensionRegistryLite extensionRegistry, MessageLite defaultInstance, int number);

    public abstract FieldSet<T> getExtensions(Object message);

    public abstract FieldSet<T> getMutableExtensions(Object message);

    public abstract boolean hasExtensions(MessageLite prototype);

    public abstract void makeImmutable(Object message);

    public abstract <UT, UB> UB parseUnknownField(CodedInput input, Object extensionObject, ExtensionRegistryLite extensionRegistry,
                                                  FieldSet<T> extensions, UB unknownFields, FieldSetMerger<UT, UB> unknownFieldSetter) throws IOException;

    public abstract void parseExtensionField(CodedInput input, Object extensionObject, ExtensionRegistryLite extensionRegistry, FieldSet<T> extensions
    ) throws IOException;

    public abstract void serializeExtension(ByteString oldBytes, Object extensionObject, ExtensionRegistryLite extensionRegistry,
                                            FieldSet<T> extensions) throws IOException;

    public abstract void serializeExtensionField(Writer writer, Map.Entry<?, ?> entry) throws IOException;
}
