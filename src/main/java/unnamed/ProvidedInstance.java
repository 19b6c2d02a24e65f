package unnamed;

/**
 * The instance that ProviderSupplier hands out, a new one for every get.
 */
public final class ProvidedInstance {
}
