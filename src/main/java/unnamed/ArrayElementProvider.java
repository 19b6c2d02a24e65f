/*
 * Gives index-based access to an ArrayHolder. The inherited base is bound to that holder, and
 * getItem(i) returns its items[i].
 */
package unnamed;

public class ArrayElementProvider extends ArrayHolder.ArrayHolderBase {

    public ArrayElementProvider(ArrayHolder arrayholder) {
        arrayholder.super(null);
        source = arrayholder;
    }

    @Override
    public Object getItem(int i) {
        ArrayHolder arrayholder = source;
        return arrayholder.items[i];
    }

    public final ArrayHolder source;
}
