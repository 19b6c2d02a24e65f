package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

public class ActivityRunnable implements Runnable {

    public final MainActivity activity;

    public ActivityRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        // Opens the chat list over the content view, using the tag for both the tag and back-stack
        // name, with the four slide animations (by name: their numeric ids can't be pinned).
        activity.addFragmentAnimated(android.R.id.content, new ChatListFragment2(), ChatListFragment2.TAG,
                ChatListFragment2.TAG, com.pelbenix.messenger.R.anim.slide_right_enter, com.pelbenix.messenger.R.anim.slide_left_exit,
                com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit);
    }
}
