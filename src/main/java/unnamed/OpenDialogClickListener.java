/*
 * On click, adds a SettingsFragment over the whole content area through the owner's MainActivity
 * and logs the main_add_channel analytics event.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * The contact list header's secondary button: opens the channel creation screen.
 */
public class OpenDialogClickListener implements View.OnClickListener {
    public final ContactListAdapter owner;

    public OpenDialogClickListener(ContactListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) owner.activity).addFragment(android.R.id.content, new SettingsFragment(), SettingsFragment.class.getSimpleName());
        LayoutHelper.logEvent(AnalyticsEvent.main_add_channel);
    }
}
