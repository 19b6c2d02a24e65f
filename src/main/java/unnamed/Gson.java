/*
 * JSON binder that finds a JsonAdapter for each TypeToken through its own ordered factory chain
 * and caches it. Library and JDK types go to a wrapped com.google.gson.Gson, which sends the app
 * classes it meets inside collections and maps back here through TreeBridge. While a type
 * resolves, a per-thread FutureAdapter stands in for it, so a type that refers to itself does not
 * recurse without end. toJson and fromJson drive the found adapter with a writer or a lenient
 * reader.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Gson {
    /**
     * Tried in order, and the first non-null adapter wins: the excluder first, then the added
     * factories, ArrayTypeAdapter.FACTORY, PlatformFactory, the annotation factory, and the
     * reflective factory last.
     */
    public final List<GsonAdapterFactory> factories;
    /**
     * Shared by all threads; once a factory yields an adapter it is stored here and returned from
     * then on without factory work.
     */
    public final Map<TypeToken<?>, JsonAdapter<?>> typeTokenCache = new ConcurrentHashMap<>();
    /**
     * Per thread, the types being resolved right now, each with its placeholder; the entry is
     * dropped when the outermost getAdapter returns.
     */
    public final ThreadLocal<Map<TypeToken<?>, FutureAdapter<?>>> calls = new ThreadLocal<>();
    public final ConstructorFactory constructorConstructor;
    public final Excluder excluder;
    public final com.google.gson.Gson platform;

    public Gson() {
        // Defaults: fields keep their declared names, HTML escaping stays on, nulls are left out,
        // and no extra factories are added.
        this(Excluder.DEFAULT, f -> f.getName(), Collections.emptyMap(), false, false, false, true, false, false, false,
                LongSerializationPolicy.DEFAULT, null, 2, 2, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }

    public Gson(Excluder excluder, FieldNameTranslator fieldNamingStrategy, Map<Type, TypeResolver<?>> instanceCreators,
                boolean serializeNulls, boolean complexMapKeySerialization, boolean generateNonExecutableGson, boolean htmlSafe,
                boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
                LongSerializationPolicy longSerializationPolicy, String datePattern, int dateStyle, int timeStyle,
                List<GsonAdapterFactory> builderFactories, List<GsonAdapterFactory> builderHierarchyFactories,
                List<GsonAdapterFactory> factoriesToBeAdded) {
        this.excluder = excluder;
        this.constructorConstructor = new ConstructorFactory(instanceCreators);
        // The wrapped instance is given TreeBridge, so it comes back here for app classes, and it
        // gets the long policy.
        GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new TreeBridge())
                .setLongSerializationPolicy(longSerializationPolicy);
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (serializeNulls) builder.serializeNulls();
        platform = builder.create();
        JsonAdapterAnnotationFactory annotationFactory = new JsonAdapterAnnotationFactory(constructorConstructor);
        List<GsonAdapterFactory> list = new ArrayList<>();
        list.add(excluder);
        list.addAll(factoriesToBeAdded);
        list.add(ArrayTypeAdapter.FACTORY);
        list.add(new PlatformFactory());
        list.add(annotationFactory);
        // The reflective factory goes last, as the fallback for any class the earlier factories
        // decline.
        list.add(new ReflectiveTypeAdapterFactory(constructorConstructor, fieldNamingStrategy, excluder, annotationFactory));
        factories = Collections.unmodifiableList(list);
    }

    /**
     * Rejects NaN and both infinities; for example, 1.0 / 0 gives Infinity and throws, while every
     * finite value passes.
     */
    public static void checkValidFloatingPoint(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException(value
                    + " is not a valid double value as per JSON specification.");
        }
    }

    /**
     * Decided by kind and by class name: int, any enum or java.util.ArrayList count, while a plain
     * class in package unnamed does not.
     */
    static boolean isPlatformType(Class<?> raw) {
        String name = raw.getName();
        return raw.isPrimitive() || raw.isEnum() || name.startsWith("java.") || name.startsWith("javax.")
                || name.startsWith("android.") || name.startsWith("kotlin.") || JsonElement.class.isAssignableFrom(raw);
    }

    @SuppressWarnings("unchecked")
    public <T> JsonAdapter<T> getAdapter(TypeToken<T> type) {
        JsonAdapter<?> cached = typeTokenCache.get(type);
        if (cached != null) return (JsonAdapter<T>) cached;
        Map<TypeToken<?>, FutureAdapter<?>> threadCalls = calls.get();
        boolean requiresThreadLocalCleanup = false;
        // Only the outermost call on a thread creates the map, so nested calls share it and the
        // outermost one removes the ThreadLocal at the end.
        if (threadCalls == null) {
            threadCalls = new java.util.HashMap<>();
            calls.set(threadCalls);
            requiresThreadLocalCleanup = true;
        }
        FutureAdapter<T> ongoingCall = (FutureAdapter<T>) threadCalls.get(type);
        // A nested request for a type still being resolved, as for a class with a field of its own
        // type, gets the placeholder, which forwards once its delegate is set.
        if (ongoingCall != null) return ongoingCall;
        try {
            FutureAdapter<T> call = new FutureAdapter<>();
            threadCalls.put(type, call);
            for (GsonAdapterFactory factory : factories) {
                JsonAdapter<T> candidate = factory.create(this, type);
                if (candidate != null) {
                    call.delegate = candidate;
                    typeTokenCache.put(type, candidate);
                    return candidate;
                }
            }
            // Nothing is cached on failure, so a later call tries every factory again.
            throw new IllegalArgumentException("Gson cannot handle " + type);
        } finally {
            threadCalls.remove(type);
            if (requiresThreadLocalCleanup) calls.remove();
        }
    }

    public <T> JsonAdapter<T> getAdapter(Class<T> type) {
        return getAdapter(new TypeToken<>(type));
    }

    /**
     * Asks only the factories after skipPast, and all of them when skipPast is null or not in the
     * list; the result is not cached. For example, skipPast = excluder starts at
     * factoriesToBeAdded.
     */
    public <T> JsonAdapter<T> getDelegateAdapter(GsonAdapterFactory skipPast, TypeToken<T> type) {
        boolean skipPastFound = skipPast == null || !factories.contains(skipPast);
        for (GsonAdapterFactory factory : factories) {
            if (!skipPastFound) {
                if (factory == skipPast) skipPastFound = true;
                continue;
            }
            JsonAdapter<T> candidate = factory.create(this, type);
            if (candidate != null) return candidate;
        }
        throw new IllegalArgumentException("Gson cannot serialize " + type);
    }

    public String toJson(Object src) {
        if (src == null) return "null";
        // The runtime class is used, so a subclass instance is written as its own type.
        return toJson(src, src.getClass());
    }

    @SuppressWarnings("unchecked")
    public String toJson(Object src, Type typeOfSrc) {
        StringWriter out = new StringWriter();
        try {
            JsonWriter writer = platform.newJsonWriter(out);
            getAdapter(new TypeToken<>(typeOfSrc)).write(writer, src);
            writer.flush();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    public <T> T fromJson(String json, Class<T> classOfT) {
        return (T) fromJson(json, (Type) classOfT);
    }

    @SuppressWarnings("unchecked")
    public <T> T fromJson(String json, Type typeOfT) {
        if (json == null) return null;
        JsonReader reader = new JsonReader(new StringReader(json));
        // Lenient reading also accepts several top-level values, which the check below then
        // rejects.
        reader.setLenient(true);
        // Stays true until peek finds a first token, so input "" ends as null, while the cut-off
        // input {"a": has already set it false and throws JsonSyntaxException.
        boolean isEmpty = true;
        try {
            reader.peek();
            isEmpty = false;
            T result = ((JsonAdapter<T>) getAdapter(new TypeToken<>(typeOfT))).read(reader);
            // Trailing content is refused: for "1 2" the number 1 is read and peek then finds
            // another number.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                // None of the handlers below catches this unchecked exception, so it reaches the
                // caller unchanged.
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } catch (java.io.EOFException e) {
            if (isEmpty) return null; // empty input reads as null, as Gson's own fromJson
            throw new JsonSyntaxException(e);
        } catch (IllegalStateException | IoFailureException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    static final class FutureAdapter<T> extends JsonAdapter<T> {
        JsonAdapter<T> delegate;

        @Override
        public T read(JsonReader in) throws IOException {
            if (delegate == null) throw new IllegalStateException();
            return delegate.read(in);
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (delegate == null) throw new IllegalStateException();
            delegate.write(out, value);
        }
    }

    /** JDK and library types (numbers, strings, collections, maps, enums) go through the served Gson. */
    final class PlatformFactory implements GsonAdapterFactory {
        @Override
        public <T> JsonAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!isPlatformType(type.rawType)) return null;
            @SuppressWarnings("unchecked")
            final TypeAdapter<T> adapter = (TypeAdapter<T>) platform.getAdapter(com.google.gson.reflect.TypeToken.get(type.type));
            return new JsonAdapter<T>() {
                @Override
                public T read(JsonReader in) throws IOException {
                    return adapter.read(in);
                }

                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    adapter.write(out, value);
                }
            };
        }
    }

    /** The app's own classes met inside collections and maps are bound by this binder. */
    final class TreeBridge implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(com.google.gson.Gson served, com.google.gson.reflect.TypeToken<T> type) {
            Class<?> raw = type.getRawType();
            if (isPlatformType(raw) || raw.isArray()) return null;
            // Resolved when the adapter is created, while the wrapped instance builds its own
            // adapter, not on each read or write.
            final JsonAdapter<T> adapter = getAdapter(new TypeToken<T>(type.getType()));
            return new TypeAdapter<T>() {
                @Override
                public T read(JsonReader in) throws IOException {
                    return adapter.read(in);
                }

                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    adapter.write(out, value);
                }
            };
        }
    }
}
