/*
 * A click handler that opens ChatSearchFragment over the activity content in multi-select mode,
 * with channel and chat room ids of 0, and then logs main_add_group.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.pelbenix.messenger.activity.BaseActivity;

/**
 * The new-message screen's primary option: opens the member picker for a new group, as the
 * contact list header's CreateGroupClickListener does.
 */
public class ContactListPrimaryOptionClickListener implements View.OnClickListener {
    public final ChatListFragment2 owner;

    public ContactListPrimaryOptionClickListener(ChatListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The account comes from BaseActivity.accountId, and the ready flag of its ChatroomManager
        // is set false before the picker is created.
        ChatroomManager.getInstance(BaseActivity.accountId).ready = false;
        ChatSearchFragment fragment = new ChatSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putBoolean("needToPostEvent", false);
        bundle.putBoolean("isMultiSelect", true);
        bundle.putLong("channelId", 0L);
        bundle.putLong("chatRoomId", 0L);
        fragment.setArguments(bundle);
        // The tag is ChatSearchFragment's simple class name, and the event is logged only after
        // the fragment is added.
        owner.mainActivity.addFragment(android.R.id.content, fragment, ChatSearchFragment.class.getSimpleName());
        LayoutHelper.logEvent(AnalyticsEvent.main_add_group);
    }
}
