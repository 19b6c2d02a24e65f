/*
 * Creates instances by calling a stored static method with the requested class and Object.class.
 * TypeInstanceCreator.checkInstantiable checks the class first.
 */
package unnamed;

import java.lang.reflect.Method;

public class MethodTypeToken extends TypeInstanceCreator {
    public final Method method;

    public MethodTypeToken(Method method) {
        this.method = method;
    }

    @Override
    public <T> T createInstance(Class<T> clazz) throws Exception {
        TypeInstanceCreator.checkInstantiable(clazz);
        return (T) method.invoke(null, clazz, Object.class);
    }
}
