/*
 * Exposes the owning ArrayHolder's items array to ArrayHolderBase, reading elements directly by
 * index.
 */
package unnamed;

public class ArrayIndexer extends ArrayHolder.ArrayHolderBase {
    public final ArrayHolder owner;

    public ArrayIndexer(ArrayHolder arrayHolder) {
        arrayHolder.super(null);
        this.owner = arrayHolder;
    }

    @Override
    public Object getItem(int i) {
        return this.owner.items[i];
    }
}
