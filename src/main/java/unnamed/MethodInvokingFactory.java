package unnamed;

import java.lang.reflect.Method;

/**
 * Invokes a static factory method to create and initialize a type instance.
 *
 */
public class MethodInvokingFactory extends TypeInstanceCreator {
  public final Method method;
  public final int methodInvocationArgument;

  /**
   * @param method the static method invoked with the requested class and
   *        {@code methodInvocationArgument}.
   * @param methodInvocationArgument the second argument passed to {@code method}.
   */
  public MethodInvokingFactory(Method method, int methodInvocationArgument) {
    this.method = method;
    this.methodInvocationArgument = methodInvocationArgument;
  }

  @SuppressWarnings("unchecked")
  @Override public <T> T createInstance(Class<T> classOfT) throws Exception {
    // Checks that the class can be instantiated before calling the factory method.
    TypeInstanceCreator.checkInstantiable(classOfT);
    // The receiver is null, so method must be static. Failures thrown inside it reach the caller
    // wrapped in InvocationTargetException.
    return (T) method.invoke(null, classOfT, methodInvocationArgument);
  }

}
