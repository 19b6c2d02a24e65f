/*
 * Provider that returns a new, empty TreeMap on each call; the constructor argument is ignored.
 */
package unnamed;

import java.util.TreeMap;

public class TreeMapFactory implements Provider {
    public TreeMapFactory(ConstructorFactory constructorFactory) {

    }

    @Override
    public Object get() {
        return new TreeMap();
    }
}
