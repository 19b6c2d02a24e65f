/*
 * Event holder with a single mutable user id, which is 0 until it is assigned.
 */
package unnamed;

public class InvalidEvent {
    public int userId;
}
