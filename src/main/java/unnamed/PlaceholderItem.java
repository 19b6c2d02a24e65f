package unnamed;

/** Marks a placeholder row in ItemList. */
public class PlaceholderItem {
}
