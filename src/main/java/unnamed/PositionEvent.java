/*
 * Mutable holder carrying a single int position as an event.
 */
package unnamed;

public class PositionEvent {
    public int position;
}
