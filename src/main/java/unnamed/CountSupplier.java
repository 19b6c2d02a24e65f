package unnamed;

import java.util.List;

/**
 * Always supplies 4, whatever the registry holds; the items list is read but not used.
 */
public final class CountSupplier implements Provider {
    public static final class InstanceHolder {
        public static final CountSupplier instance = new CountSupplier();
    }

    @Override
    public Object get() {
        List<Registry.Item> items = Registry.items;
        return 4;
    }
}
