package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * A listener of the chat list's data on the main screen (another class than ChatListDataListener);
 * RemoveViewRunnable takes the main container out of the activity's layout through it.
 */
public class ChatListDataListener2 {
    public final MainActivity activity;

    public ChatListDataListener2(MainActivity activity) {
        this.activity = activity;
    }
}
