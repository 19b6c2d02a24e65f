/*
 * Supplies a fresh, empty ArrayList on each get, presized to a fixed expected count that is
 * checked to be non-negative when the supplier is built.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier<V> implements Supplier, Serializable {
    public final int expectedValuesPerKey;

    public ArrayListSupplier(int expectedValuesPerKey) {
        ArrayChecks.checkNonNegative(expectedValuesPerKey, "expectedValuesPerKey");
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override
    public Object get() {
        return new ArrayList<>(expectedValuesPerKey);
    }
}
