/*
 * Each createProvider call returns a new DefaultTransfer.
 */
package unnamed;

public class DefaultProviderFactory extends NoOpProvider {

    @Override
    public Transfer createProvider() { return new DefaultTransfer(); }
}
