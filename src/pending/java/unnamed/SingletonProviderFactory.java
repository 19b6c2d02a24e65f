/*
 * Shared through INSTANCE, yet createProvider still builds a new SingletonTransfer on every call.
 */
package unnamed;

public class SingletonProviderFactory extends NoOpProvider {

    public static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();

    @Override
    public Transfer createProvider() { return new SingletonTransfer(); }
}
