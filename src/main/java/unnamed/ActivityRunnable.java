package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

public class ActivityRunnable implements Runnable {

    public final MainActivity activity;

    public ActivityRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        // Opens the chat list over the content view, using the tag for both the tag and back-stack
        // name, with four animation resources.
        activity.addFragmentAnimated(android.R.id.content, new ChatListFragment2(), ChatListFragment2.TAG,
                ChatListFragment2.TAG, 2130772013, 2130772014, 2130772012,
                2130772015);
    }
}
