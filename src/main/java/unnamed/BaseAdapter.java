package unnamed;

/**
 * The base of DefaultAdapter. No file calls a member of either, so it holds none; it is not
 * android.widget.BaseAdapter, whose adapters import it by name.
 */
public class BaseAdapter {
}
