package unnamed;

/** One choice of a bot form field: the key sent back and the title shown. */
public class ItemOption {
    public String key;
    public String title;

    public String getTitle() {
        return title;
    }
}
