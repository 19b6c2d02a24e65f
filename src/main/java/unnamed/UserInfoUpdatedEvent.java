/*
 * Event object with a single mutable int user id field.
 */
package unnamed;

public class UserInfoUpdatedEvent {
    public int userId;
}
