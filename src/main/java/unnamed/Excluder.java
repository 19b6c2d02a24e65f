/*
 * For excluded types, create returns a wrapper adapter. In the excluded direction the wrapper
 * writes null or skips the value, and in the other direction it hands off to the next adapter Gson
 * finds. For every other type create returns null, so Gson keeps searching. requireExpose yields a
 * flagged copy and leaves the shared DEFAULT unchanged.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Adapter factory that skips anonymous and local classes and classes rejected
 * by the serialization or deserialization strategies.
 */
public final class Excluder implements GsonAdapterFactory, Cloneable {
  public static final Excluder DEFAULT = new Excluder();

  public boolean requireExpose;

  public List<ClassMatcher> serializationStrategies = Collections.emptyList();
  public List<ClassMatcher> deserializationStrategies = Collections.emptyList();

  @Override public Object clone() throws CloneNotSupportedException {
    try {
      // Excluder implements Cloneable, so super.clone cannot throw here; the AssertionError only
      // satisfies the checked signature.
      return (Excluder) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  public Excluder requireExpose() {
    Excluder result;
    try {
      // The copy is shallow and shares the strategy lists with the original; only requireExpose
      // differs.
      result = (Excluder) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
    result.requireExpose = true;
    return result;
  }

  @Override public <T> JsonAdapter<T> create(final Gson gson, final TypeToken<T> type) {
    Class<? super T> rawType = type.rawType;
    boolean skipSerialize = isAnonymousOrLocal(rawType) || isStrategyExcluded(rawType, true);
    boolean skipDeserialize = isAnonymousOrLocal(rawType) || isStrategyExcluded(rawType, false);

    // Returning null tells Gson that this factory does not handle the type, so it tries the next
    // factory.
    if (!skipSerialize && !skipDeserialize) {
      return null;
    }

    final boolean finalSkipSerialize = skipSerialize;
    final boolean finalSkipDeserialize = skipDeserialize;
    return new JsonAdapter<T>() {
      /**
       * Created lazily on first use.
       */
      public JsonAdapter<T> delegate;

      @Override public T read(JsonReader in) throws IOException {
        if (finalSkipDeserialize) {
          // skipValue consumes the whole value, including any nested objects or arrays, which
          // leaves the reader positioned at the next token.
          in.skipValue();
          return null;
        }
        return getDelegate().read(in);
      }

      @Override public void write(JsonWriter out, T value) throws IOException {
        if (finalSkipSerialize) {
          // An excluded value is written as JSON null; whether a null field appears in the output
          // depends on the writer's serializeNulls setting.
          out.nullValue();
          return;
        }
        getDelegate().write(out, value);
      }

      // The lookup is deferred, so a type excluded in only one direction never asks Gson for a
      // delegate it will not use.
      private JsonAdapter<T> getDelegate() {
        JsonAdapter<T> d = delegate;
        if (d == null) {
          // Ask for the next adapter for this type, skipping this factory
          d = gson.getDelegateAdapter(Excluder.this, type);
          delegate = d;
        }
        return d;
      }
    };
  }

  public final boolean isStrategyExcluded(Class<?> c, boolean serialization) {
    // A single matching strategy is enough to exclude the class; an empty list excludes nothing.
    List<ClassMatcher> strategies = serialization
            ? serializationStrategies : deserializationStrategies;
    for (ClassMatcher strategy : strategies) {
      if (strategy.matchesClass(c)) {
        return true;
      }
    }
    return false;
  }

  public final boolean isAnonymousOrLocal(Class<?> clazz) {
    // Enums are exempt because an enum constant with a body compiles to an anonymous subclass,
    // which would otherwise be skipped.
    return !Enum.class.isAssignableFrom(clazz)
            && (clazz.isAnonymousClass() || clazz.isLocalClass());
  }
}
