/*
 * Creates a new mutable message by asking the given prototype, which must be a ProtoMessage, to
 * run its NEW_MUTABLE_INSTANCE operation.
 */
package unnamed;

public final class MessageInstanceFactory implements MessageFactory {
    @Override
    public final Object newInstance(Object prototype) {
        return ((ProtoMessage) prototype)
                .dynamicMethod(ProtoMessage.Operation.NEW_MUTABLE_INSTANCE);
    }
}
