/*
 * An empty marker event; subscribers react to its type alone.
 */
package unnamed;

public class CategoryScrollEvent {
}
