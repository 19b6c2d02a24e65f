/*
 * Opens the chat search screen in multi-select mode when tapped, as the way into building a group,
 * and logs an analytics event.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

public class CreateGroupClickListener implements View.OnClickListener {
    public final ContactListAdapter owner;

    public CreateGroupClickListener(ContactListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's activity to be a MainActivity, or the tap throws
        // ClassCastException.
        MainActivity activity = (MainActivity) owner.activity;
        // Clears the ready flag of the current account's ChatroomManager before the search screen
        // opens.
        ChatroomManager.getInstance(BaseActivity.accountId).ready = false;
        final Fragment fragment = new ChatSearchFragment();
        final Bundle bundle = new Bundle();
        // Arguments: type 0, no event posting, multi-select on, and zero channel and chat room
        // ids.
        bundle.putInt("type", 0);
        bundle.putBoolean("needToPostEvent", false);
        bundle.putBoolean("isMultiSelect", true);
        bundle.putLong("channelId", 0L);
        bundle.putLong("chatRoomId", 0L);
        fragment.setArguments(bundle);

        activity.addFragment(android.R.id.content, fragment, ChatSearchFragment.class.getSimpleName());
        LayoutHelper.logEvent(AnalyticsEvent.main_add_group);
    }
}
