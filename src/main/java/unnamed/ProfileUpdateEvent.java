package unnamed;

/** The server stored a user's profile change. */
public class ProfileUpdateEvent {
    public final int userId;

    public ProfileUpdateEvent(int userId) {
        this.userId = userId;
    }
}
