package unnamed;

/**
 * The same divider colour for every row.
 */
public class DividerColorProvider {
    public final int color;

    public DividerColorProvider(ItemSizeDecoration.Builder builder, int color) {
        this.color = color;
    }
}
