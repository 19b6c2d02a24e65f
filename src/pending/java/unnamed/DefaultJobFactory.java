/*
 * Provider whose create returns a new DefaultTransfer on each call.
 */
package unnamed;

public class DefaultJobFactory extends NoOpProvider {

    @Override
    public Transfer create() {
        return new DefaultTransfer();
    }

}
