/*
 * Provider that creates each instance by calling a stored constructor with no arguments.
 * Instantiation errors and exceptions thrown by the constructor are rethrown as RuntimeException,
 * the latter with the constructor's own exception as the cause. Access errors become
 * AssertionError.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveInstanceCreator<T> implements Provider<T> {
    public final Constructor<T> constructor;

    public ReflectiveInstanceCreator(ConstructorFactory constructorFactory,
                                     Constructor<T> constructor) {
        this.constructor = constructor;
    }

    @Override
    public T get() {
        try {
            // newInstance treats a null argument array like an empty one, which suits a
            // no-argument constructor.
            Object[] args = null;
            return constructor.newInstance(args);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
