/*
 * Immutable event object carrying one user id as a long.
 */
package unnamed;

public class UserIdEvent {
    public final long userId;

    public UserIdEvent(long userId) {
        this.userId = userId;
    }
}
