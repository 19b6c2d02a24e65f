/*
 * Marker event with no fields, posted when a category is added.
 */
package unnamed;

public class CategoriesChangedEvent {
}
