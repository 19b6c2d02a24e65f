/*
 * Declares an empty class with no members, holding no state and defining no behaviour.
 */
package unnamed;

public class EmptyPlaceholder {
}
