/*
 * Instance creator that checks the requested type, then reflectively invokes a stored method on a
 * stored receiver, passing the class as the only argument.
 */
package unnamed;

import java.lang.reflect.Method;

public class ReflectiveFactory extends TypeInstanceCreator {

    public final Method method;
    public final Object receiver;

    public ReflectiveFactory(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T createInstance(Class<T> type) throws Exception {
        checkInstantiable(type);
        return (T) method.invoke(receiver, type);
    }
}
