/*
 * Callback that keeps only the given type, as its index.
 */
package unnamed;

public class IndexedCallback implements BaseItemDecoration.Callback {
    public final int index;

    public IndexedCallback(BaseItemDecoration.Host host, int type) {
        index = type;
    }
}
