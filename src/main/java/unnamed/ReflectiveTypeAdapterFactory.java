/*
 * Builds JSON adapters for ordinary classes by reflection. getBoundFields walks the class and then
 * each superclass up to Object, keeping the fields that includeField accepts for either direction.
 * It binds each JSON name to a BoundField that carries that field's adapter. create pairs the
 * resulting name-ordered map with an instance Provider from ConstructorFactory. Adapter reads a
 * JSON object by looking up each key in the map, and writes by iterating the map in insertion
 * order. A name claimed twice anywhere in the hierarchy makes adapter creation fail.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Type adapter factory that reflects over the fields of a class.
 */
public final class ReflectiveTypeAdapterFactory implements GsonAdapterFactory {
    /**
     * Supplies the Provider that makes a fresh instance for every read.
     */
    public final ConstructorFactory constructorConstructor;
    /**
     * Names fields that carry no SerializedName annotation.
     */
    public final FieldNameTranslator fieldNamingStrategy;
    public final Excluder excluder;
    /**
     * Builds the adapter named by a field's TypeAdapterAnnotation.
     */
    public final JsonAdapterAnnotationFactory jsonAdapterFactory;

    public final AccessibilityHelper accessor = AccessibilityHelper.instance;

    public ReflectiveTypeAdapterFactory(ConstructorFactory constructorConstructor,
                                        FieldNameTranslator fieldNamingStrategy, Excluder excluder,
                                        JsonAdapterAnnotationFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingStrategy = fieldNamingStrategy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    // Returns true when the field takes part in serialization (or deserialization, if serialize is false)
    public boolean includeField(Field f, boolean serialize) {
        Class<?> type = f.getType();
        // Rejects a field by its declared type first: an anonymous or local class, or a type that
        // a class-level strategy excludes for this direction.
        if (excluder.isAnonymousOrLocal(type) || excluder.isStrategyExcluded(type, serialize)) {
            return false;
        }

        int modifiers = f.getModifiers();
        // Static, transient and synthetic fields never bind, in either direction.
        if ((modifiers & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) {
            return false;
        }

        boolean excluded;
        // With requireExpose set, a field must carry SerializationOption with the flag for this
        // direction set. For example, serialize() false keeps it out of writing but still allows
        // reading.
        if (excluder.requireExpose) {
            SerializationOption annotation = f.getAnnotation(SerializationOption.class);
            if (annotation == null) {
                excluded = true;
            } else {
                if (serialize) {
                    excluded = !annotation.serialize();
                } else {
                    excluded = !annotation.deserialize();
                }
            }
            if (excluded) return false;
        }

        if(excluder.isAnonymousOrLocal(f.getType())) {
            return false;
        }

        // Field-level strategies see a ReflectedFieldWrapper, built only when a list is non-empty.
        // The first match excludes the field.
        List<ClassMatcher> list = serialize ? excluder.serializationStrategies : excluder.deserializationStrategies;
        if (!list.isEmpty()) {
            ReflectedFieldWrapper fieldAttributes = new ReflectedFieldWrapper(f);
            for (ClassMatcher exclusionStrategy : list) {
                if (exclusionStrategy.matches(fieldAttributes)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public <T> JsonAdapter<T> create(Gson gson, final TypeToken<T> type) {
        Class<?> raw = type.rawType;

        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        // One provider is fetched per adapter and reused for every read.
        Provider<T> constructor = constructorConstructor.get(type);
        return new Adapter<>(constructor, getBoundFields(gson, type, raw));
    }

    private BoundFieldBase createBoundField(
            final Gson context, final Field field, final String name,
            final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        final boolean isPrimitive = fieldType.rawType.isPrimitive();

        TypeAdapterAnnotation annotation = field.getAnnotation(TypeAdapterAnnotation.class);
        JsonAdapter mapped = null;
        // An annotation-named adapter wins over the one Gson would pick. jsonAdapterPresent
        // records which one was used, and context.getAdapter is the fallback when the annotation
        // yields none.
        if (annotation != null) {
            mapped = jsonAdapterFactory.createAdapter(constructorConstructor, context, fieldType, annotation);
        }
        final boolean jsonAdapterPresent = mapped != null;
        if (mapped == null) mapped = context.getAdapter(fieldType);

        return new BoundField(this, name, serialize, deserialize, field, jsonAdapterPresent, mapped, context, fieldType, isPrimitive);
    }

    /**
     * Finds the fields to use when reflectively serializing or deserializing {@code
     * raw}. Returns a map of field name to the field.
     */
    private Map<String, BoundFieldBase> getBoundFields(Gson context, TypeToken<?> type, Class<?> raw) {
        Map<String, BoundFieldBase> result = new LinkedHashMap<>();
        // An interface has no instance fields, so its map stays empty.
        if (raw.isInterface()) {
            return result;
        }

        Type declaredType = type.type;
        // Fields of the subclass are inserted before inherited ones, which sets the write order.
        while (raw != Object.class) {
            for (Field field : raw.getDeclaredFields()) {
                // Both directions are checked separately; the field is bound when at least one
                // accepts it.
                boolean serialize = includeField(field, true);
                boolean deserialize = includeField(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                accessor.makeAccessible(field);
                // The field's generic type is resolved against the current type. For example, a
                // field of type T in Box<T>, reached through Box<String>, becomes String.
                Type fieldType = $Gson$Types.resolve(type.type, raw, field.getGenericType());

                List<String> fieldNames = getFieldNames(field);
                BoundFieldBase previous = null;
                for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                    String name = fieldNames.get(i);
                    if (i != 0) serialize = false; // only serialize the default name
                    BoundFieldBase boundField = createBoundField(context, field, name, new TypeToken<>(fieldType), serialize, deserialize);
                    // put returns any binding already under this name; previous keeps the first
                    // such clash for this field.
                    BoundFieldBase replaced = result.put(name, boundField);
                    if (previous == null) previous = replaced;
                }
                // A clash from an alternate name or from a same-named field in another class of
                // the hierarchy aborts with IllegalArgumentException.
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType
                            + " declares multiple JSON fields named " + previous.name);
                }
            }
            // The superclass is resolved against the current type so that inherited type variables
            // stay bound on the next pass.
            type = new TypeToken<>($Gson$Types.resolve(type.type, raw, raw.getGenericSuperclass()));
            raw = type.rawType;
        }
        return result;
    }

    /**
     * Returns a list of field names for {@link Field} This is designed to accommodate {@link SerializedName} alternate field names
     */
    private List<String> getFieldNames(Field field) {
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        if (annotation == null) {
            // The naming strategy is consulted only when SerializedName is absent.
            String name = fieldNamingStrategy.translateName(field);
            return Collections.singletonList(name);
        }

        String serializedName = annotation.value();
        String[] alternates = annotation.alternate();
        if (alternates.length == 0) {
            return Collections.singletonList(serializedName);
        }

        // The serialized name goes first and the alternates follow. Only index 0 is written, so
        // value "id" with alternates {"ID","_id"} gives [id, ID, _id]: it writes "id" and reads
        // any of the three.
        int len = alternates.length + 1;
        List<String> arrayList = new ArrayList<>(len);
        arrayList.add(serializedName);
        for (String alternate : alternates) {
            arrayList.add(alternate);
        }
        return arrayList;
    }

    /**
     * One JSON name bound to a field; the serialized and deserialized flags gate each direction
     * separately.
     */
    public static abstract class BoundFieldBase {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        public BoundFieldBase(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        public abstract boolean isWritten(Object value) throws IOException, IllegalAccessException;

        public abstract void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

        public abstract void readIntoField(JsonReader reader, Object target) throws IOException, IllegalAccessException;
    }

    public static final class Adapter<T> extends JsonAdapter<T> {
        public final Provider<T> constructor;
        public final Map<String, BoundFieldBase> boundFieldsByName;

        public Adapter(Provider<T> constructor, Map<String, BoundFieldBase> boundFields) {
            this.constructor = constructor;
            this.boundFieldsByName = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            // A JSON null returns null without creating an instance.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            // The instance is created before beginObject. A token that is not an object then fails
            // there with IllegalStateException, which is rethrown as IoFailureException.
            T instance = constructor.get();

            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    BoundFieldBase field = boundFieldsByName.get(name);
                    // Unknown keys, and keys bound only for writing, are skipped, so extra JSON
                    // members are tolerated.
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        field.readIntoField(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                throw new IoFailureException(e);
            } catch (IllegalAccessException e) {
                // Every bound field went through makeAccessible, so an access failure is raised as
                // AssertionError, not as an I/O error.
                throw new AssertionError(e);
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            try {
                // Fields are written in map insertion order, and isWritten decides per field
                // whether its name appears.
                for (BoundFieldBase boundField : boundFieldsByName.values()) {
                    if (boundField.isWritten(value)) {
                        out.name(boundField.name);
                        boundField.writeField(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }
}
