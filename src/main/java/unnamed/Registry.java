package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The items list that CountSupplier reads.
 */
public final class Registry {
    public static final List<Item> items = new ArrayList<>();

    public static final class Item {
    }
}
