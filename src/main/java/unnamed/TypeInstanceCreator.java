/*
 * Base for objects that create an instance of a given class. checkInstantiable rejects interfaces
 * and abstract classes with an UnsupportedOperationException that names the class.
 */
package unnamed;

import java.lang.reflect.Modifier;

public abstract class TypeInstanceCreator {
    public static void checkInstantiable(Class<?> cls) {
        int mod = cls.getModifiers();
        // Interfaces also carry the abstract modifier, so the interface test must come first for
        // interfaces to get their own message.
        if (Modifier.isInterface(mod)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        } else if (Modifier.isAbstract(mod)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }

    public abstract <T> T createInstance(Class<T> cls) throws Exception;
}
