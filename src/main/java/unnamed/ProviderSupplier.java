/*
 * Provider whose get builds a new ProvidedInstance on every call, while the supplier itself is
 * shared through InstanceHolder.
 */
package unnamed;

public final class ProviderSupplier implements Provider {
    public static final class InstanceHolder {
        public static final ProviderSupplier instance = new ProviderSupplier();
    }

    @Override
    public Object get() {
        return new ProvidedInstance();
    }
}
