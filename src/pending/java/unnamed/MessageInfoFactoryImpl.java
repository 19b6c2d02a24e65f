/*
 * Supplies message info for ProtoMessage subclasses by building it from each class's default
 * instance; supports applies the same type test, so callers can check a class before calling
 * getAdapter, which throws for any other class.
 */
package unnamed;

public class MessageInfoFactoryImpl implements TypeAdapterLookup {
  public static final MessageInfoFactoryImpl INSTANCE = new MessageInfoFactoryImpl();

  @Override
  public ChatSource getAdapter(Class<?> clazz) {
    if (!ProtoMessage.class.isAssignableFrom(clazz)) {
      throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
    }
    try {
      return (ChatSource) ProtoMessage.getDefaultInstance(clazz.asSubclass(ProtoMessage.class)).buildMessageInfo();
    } catch (Exception e) {
      throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
    }
  }

  @Override
  public boolean supports(Class<?> clazz) {
    return ProtoMessage.class.isAssignableFrom(clazz);
  }
}
