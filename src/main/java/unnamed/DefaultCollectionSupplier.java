/*
 * Supplies a new, empty ArrayList on each get call; the factory argument is ignored.
 */
package unnamed;

import java.util.ArrayList;

public class DefaultCollectionSupplier implements Provider {

    public DefaultCollectionSupplier(ConstructorFactory factory) {
    }

    @Override
    public Object get() {
        return new ArrayList<>();
    }
}
