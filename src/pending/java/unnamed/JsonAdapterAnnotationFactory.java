package unnamed;

/**
 * Builds the adapter named by the JsonAdapter annotation on the target type.
 */
public final class JsonAdapterAnnotationFactory implements GsonAdapterFactory
{
    public final ConstructorFactory constructorFactory;

    public JsonAdapterAnnotationFactory(ConstructorFactory constructorFactory) {
        this.constructorFactory = constructorFactory;
    }

    @Override
    public <T> le3<T> create(ud3 gson, mg3<T> targetType) {
        JsonAdapterAnnotation annotation = targetType.a.getAnnotation(JsonAdapterAnnotation.class);
        if (annotation == null) {
            // Returning null lets other factories handle types that carry no annotation.
            return null;
        }
        return (le3<T>) createAdapter(constructorFactory, gson, targetType, annotation);
    }

    public le3<?> createAdapter(ConstructorFactory constructor, ud3 gson, mg3<?> type, JsonAdapterAnnotation annotation) {
        Class<?> value = annotation.value();
        mg3<?> typeToken = new mg3<>(value);
        Provider construct = constructor.get(typeToken);
        // Any class that can be constructed may be named, and the instance is then checked for one
        // of four kinds.
        Object adapter = construct.get();
        le3 instance;
        if ((adapter instanceof le3)) {
            instance = (le3) adapter;
        } else if ((adapter instanceof GsonAdapterFactory)) {
            // A nested factory may return null, and in that case no null-safe wrapper is added.
            instance = ((GsonAdapterFactory)adapter).create(gson, type);
        } else {
            boolean serializer = adapter instanceof he3;
            if (!serializer && !(adapter instanceof zd3)) {
                throw new IllegalArgumentException(StringHelpers.newBuilderWithText("Invalid attempt to bind an instance of ").append(adapter.getClass().getName()).append(" as a @JsonAdapter for ").append(type.toString()).append(". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.").toString());
            } else {
                zd3 deserializer = null;
                // A class may be both serializer and deserializer, and either half may be null in
                // the combined adapter.
                he3 jsonSerializer = serializer ? (he3) adapter : null;
                if ((adapter instanceof zd3)) {
                    deserializer = (zd3) adapter;
                }
                instance = new bg3<>(jsonSerializer, deserializer, gson, type, null);
            }
        }
        // Wraps the adapter so that JSON null maps to Java null without reaching it.
        if (instance != null && annotation.nullSafe()) {
            instance = new NullSafeAdapter(instance);
        }
        return instance;
    }

}
