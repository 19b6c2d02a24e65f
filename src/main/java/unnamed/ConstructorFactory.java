/*
 * Turns a TypeToken into a Provider of new instances, trying sources in a fixed order: a creator
 * registered for the exact generic type, one for the raw class, the no-argument constructor of a
 * non-abstract class, a default implementation for collection and map types, and last a low-level
 * allocator. Each branch returns a Provider at once, and no instance is made until that Provider
 * is called.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

/** Finds how to make an instance of a type: its no-argument constructor, a collection default, or allocation. */
public final class ConstructorFactory {
    public final AccessibilityHelper accessor = AccessibilityHelper.instance;
    public final Map<java.lang.reflect.Type, TypeResolver<?>> instanceCreators;

    public ConstructorFactory(Map<java.lang.reflect.Type, TypeResolver<?>> instanceCreators) {
        this.instanceCreators = instanceCreators;
    }

    @SuppressWarnings("unchecked")
    public <T> Provider<T> get(TypeToken<T> typeToken) {
        final java.lang.reflect.Type type = typeToken.type;
        final Class<? super T> rawType = typeToken.rawType;
        // The full generic type is looked up before the raw class, so a creator registered for
        // List<String> takes precedence over one registered for List.
        final TypeResolver<T> typeCreator = (TypeResolver<T>) instanceCreators.get(type);
        if (typeCreator != null) return () -> typeCreator.resolve(type);
        final TypeResolver<T> rawTypeCreator = (TypeResolver<T>) instanceCreators.get(rawType);
        if (rawTypeCreator != null) return () -> rawTypeCreator.resolve(type);
        try {
            // Interfaces have no constructors, so this throws NoSuchMethodException and falls
            // through to the defaults below. An abstract class that has a no-argument constructor
            // is skipped by the modifier check instead.
            Constructor<? super T> constructor = rawType.getDeclaredConstructor();
            if (!java.lang.reflect.Modifier.isAbstract(rawType.getModifiers())) {
                accessor.makeAccessible(constructor);
                return new ReflectiveInstanceCreator<>(this, (Constructor<T>) constructor);
            }
        } catch (NoSuchMethodException ignored) {
        }
        // Subtypes are tested before their supertypes, so SortedSet gets a TreeSetSupplier rather
        // than a LinkedHashSet. Any other Collection, such as List, falls to
        // DefaultCollectionSupplier.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) return new TreeSetSupplier(this);
            if (Set.class.isAssignableFrom(rawType)) return () -> (T) new LinkedHashSet<Object>();
            if (Queue.class.isAssignableFrom(rawType)) return () -> (T) new ArrayDeque<Object>();
            return new DefaultCollectionSupplier(this);
        }
        if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is both a ConcurrentMap and a SortedMap, so it must be
            // checked first or it would receive an unsorted ConcurrentHashMap.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) return new SkipListMapFactory(this);
            if (ConcurrentMap.class.isAssignableFrom(rawType)) return () -> (T) new ConcurrentHashMap<Object, Object>();
            if (SortedMap.class.isAssignableFrom(rawType)) return new TreeMapFactory(this);
            return new LinkedHashMapSupplier(this);
        }
        // The allocator is chosen once per get call. A failure is deferred to each Provider call
        // and rethrown wrapped, with the class name in the message.
        final TypeInstanceCreator allocator = allocator();
        return () -> {
            try {
                return (T) allocator.createInstance(rawType);
            } catch (Exception e) {
                throw new RuntimeException("Unable to create an instance of " + rawType
                        + ". Registering an instance creator for this type may fix the problem.", e);
            }
        };
    }

    /**
     * Returns the first allocation route the runtime permits, in this order:
     * Unsafe.allocateInstance, then ObjectStreamClass.newInstance with the constructor id of
     * Object, then ObjectInputStream.newInstance. If all three lookups fail, it returns a creator
     * that throws UnsupportedOperationException for every class.
     */
    static TypeInstanceCreator allocator() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            return new ReflectiveFactory(allocateInstance, unsafe);
        } catch (Exception ignored) {
        }
        try {
            Method getConstructorId = java.io.ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            getConstructorId.setAccessible(true);
            // The id is looked up once here and is then reused by MethodInvokingFactory for every
            // allocation.
            int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
            Method newInstance = java.io.ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
            newInstance.setAccessible(true);
            return new MethodInvokingFactory(newInstance, constructorId);
        } catch (Exception ignored) {
        }
        try {
            Method newInstance = java.io.ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
            newInstance.setAccessible(true);
            return new MethodTypeToken(newInstance);
        } catch (Exception ignored) {
        }
        return new TypeInstanceCreator() {
            @Override
            public <T> T createInstance(Class<T> c) {
                throw new UnsupportedOperationException("Cannot allocate " + c);
            }
        };
    }
}
