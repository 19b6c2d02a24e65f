/*
 * Builds JSON adapters for types whose class carries TypeAdapterAnnotation: the annotation's value
 * class is created through the constructor factory and turned into an adapter, which is wrapped
 * for null safety when the annotation asks for it.
 */
package unnamed;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

public final class JsonAdapterAnnotationFactory implements GsonAdapterFactory
{
    public final ConstructorFactory constructorFactory;

    public JsonAdapterAnnotationFactory(ConstructorFactory constructorFactory) {
        this.constructorFactory = constructorFactory;
    }

    @Override
    public <T> JsonAdapter<T> create(Gson gson, TypeToken<T> targetType) {
        // Only the raw class is checked; types without the annotation get null, meaning this
        // factory supplies no adapter for them.
        TypeAdapterAnnotation annotation = targetType.rawType.getAnnotation(TypeAdapterAnnotation.class);
        if (annotation == null) {
            return null;
        }
        return (JsonAdapter<T>) createAdapter(constructorFactory, gson, targetType, annotation);
    }

    public JsonAdapter<?> createAdapter(ConstructorFactory constructor, Gson gson, TypeToken<?> type, TypeAdapterAnnotation annotation) {
        Class<?> value = annotation.value();
        TypeToken<?> typeToken = new TypeToken<>(value);
        // The annotation's value class is built through the constructor factory rather than
        // created directly.
        Provider construct = constructor.get(typeToken);
        Object adapter = construct.get();
        JsonAdapter instance;
        // Four kinds are accepted: a ready adapter, an adapter factory, a serializer, or a
        // deserializer; anything else is an IllegalArgumentException.
        if ((adapter instanceof JsonAdapter)) {
            instance = (JsonAdapter) adapter;
        } else if ((adapter instanceof GsonAdapterFactory)) {
            // A nested factory may return null for this type; the null check below then skips
            // wrapping and null is returned.
            instance = ((GsonAdapterFactory)adapter).create(gson, type);
        } else {
            boolean serializer = adapter instanceof JsonSerializer;
            if (!serializer && !(adapter instanceof JsonDeserializer)) {
                throw new IllegalArgumentException(new StringBuilder("Invalid attempt to bind an instance of ").append(adapter.getClass().getName()).append(" as a @JsonAdapter for ").append(type.toString()).append(". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.").toString());
            } else {
                JsonDeserializer deserializer = null;
                // An object implementing both interfaces fills both slots; one that implements
                // only one leaves the other null.
                JsonSerializer jsonSerializer = serializer ? (JsonSerializer) adapter : null;
                if ((adapter instanceof JsonDeserializer)) {
                    deserializer = (JsonDeserializer) adapter;
                }
                // Serializer and deserializer are bridged into one adapter for the requested type,
                // not for the annotation's value class.
                instance = new TreeJsonAdapter<>(jsonSerializer, deserializer, gson, type, null);
            }
        }
        // nullSafe wraps the adapter so null values are handled before the inner adapter sees
        // them.
        if (instance != null && annotation.nullSafe()) {
            instance = new NullSafeAdapter(instance);
        }
        return instance;
    }

}
