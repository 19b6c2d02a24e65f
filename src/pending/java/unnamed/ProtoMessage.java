package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of generated lite messages: unknown fields, the per-class default instance and the schema hooks. */
public abstract class ProtoMessage implements MessageLite {
    public static final Map<Class<?>, ProtoMessage> defaultInstanceMap = new ConcurrentHashMap<>();

    public UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;

    public enum Operation {
        GET_MEMOIZED_IS_INITIALIZED,
        SET_MEMOIZED_IS_INITIALIZED,
        BUILD_MESSAGE_INFO,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    public static <T extends ProtoMessage> void registerDefaultInstance(Class<T> clazz, T defaultInstance) {
        defaultInstanceMap.put(clazz, defaultInstance);
    }

    /** A generated class registers its default instance in its static initializer, so the class is loaded first. */
    public static <T extends ProtoMessage> T getDefaultInstance(Class<T> clazz) {
        ProtoMessage result = defaultInstanceMap.get(clazz);
        if (result == null) {
            try {
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            result = defaultInstanceMap.get(clazz);
        }
        if (result == null) {
            throw new IllegalStateException("No default instance registered for " + clazz.getName());
        }
        return (T) result;
    }

    public abstract Object dynamicMethod(Operation method, Object arg0, Object arg1);

    public Object dynamicMethod(Operation method) {
        return dynamicMethod(method, null, null);
    }

    public Object buildMessageInfo() {
        return dynamicMethod(Operation.BUILD_MESSAGE_INFO);
    }

    /** An extension field of a lite message, keyed by its containing type's default instance and number. */
    public static class GeneratedExtension<ContainingType extends MessageLite, Type> extends ExtensionKey<ContainingType, Type> {
        public final ContainingType containingTypeDefaultInstance;
        public final Type defaultValue;
        public final int number;

        public GeneratedExtension(ContainingType containingTypeDefaultInstance, Type defaultValue, int number) {
            this.containingTypeDefaultInstance = containingTypeDefaultInstance;
            this.defaultValue = defaultValue;
            this.number = number;
        }
    }
}
