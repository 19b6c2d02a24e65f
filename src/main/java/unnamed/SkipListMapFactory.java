/*
 * Provider that returns a new empty ConcurrentSkipListMap on each get; the constructor ignores its
 * factory argument.
 */
package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

public class SkipListMapFactory implements Provider {

    public SkipListMapFactory(ConstructorFactory factory) {}

    @Override
    public Object get() {
        return new ConcurrentSkipListMap<>();
    }
}
