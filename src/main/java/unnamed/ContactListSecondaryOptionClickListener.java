/*
 * A click handler that adds a SettingsFragment over android.R.id.content, tagged with that class's
 * simple name, and then logs the main_add_channel event.
 */
package unnamed;

import android.view.View;

/**
 * The new-message screen's secondary option: opens the channel creation screen.
 */
public class ContactListSecondaryOptionClickListener implements View.OnClickListener {
    public final ChatListFragment2 owner;

    public ContactListSecondaryOptionClickListener(ChatListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mainActivity.addFragment(android.R.id.content, new SettingsFragment(), SettingsFragment.class.getSimpleName());
        LayoutHelper.logEvent(AnalyticsEvent.main_add_channel);
    }
}
