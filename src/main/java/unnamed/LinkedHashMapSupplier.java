/*
 * Provider whose get returns a new, empty LinkedHashMap on each call, so each caller gets its own
 * map that keeps insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public class LinkedHashMapSupplier implements Provider {

    @Override
    public Object get() {
        return new LinkedHashMap();
    }

    public LinkedHashMapSupplier(ConstructorFactory factory) {
    }
}
