/*
 * Wraps a list of Transfer items with value equality: holders are equal when their lists are equal
 * or both null, and the hash follows the list's, 0 for null.
 */
package unnamed;

import java.util.List;

public class ItemHolder {

    public List<Transfer> items;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || ItemHolder.class != o.getClass()) return false;

        ItemHolder that = (ItemHolder) o;

        return (this.items != null) ? this.items.equals(that.items) : that.items == null;

    }

    @Override
    public int hashCode() {
        return (this.items != null) ? this.items.hashCode() : 0;
    }
}
