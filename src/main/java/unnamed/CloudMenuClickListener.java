/*
 * Handles a tap on an item tied to a ProfileAvatarHolder. If AccountSettings reports no enabled
 * account, it posts an OpenChatRequest for the holder's account, closes the activity's drawer and
 * logs the click; otherwise it shows a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

public final class CloudMenuClickListener implements View.OnClickListener
{
    public final ProfileAvatarHolder cloudMenu;
    
    public CloudMenuClickListener(final ProfileAvatarHolder cloudMenu) {
        this.cloudMenu = cloudMenu;
    }
    
    @Override
    public final void onClick(final View view) {
        final ProfileAvatarHolder cloudMenu = this.cloudMenu;
        // The clicked account's settings are loaded before the check, as the drawer's other items
        // do; the check then looks at every logged-in account.
        AccountSettings.getInstance(cloudMenu.accountId);
        if (!AccountSettings.hasAnyEnabledAccount()) {
            final int accountId = cloudMenu.accountId;
            final AccountSession config = AccountSession.getInstance(accountId);
            // The request carries the user id of the same account it is posted for.
            SmsApp.postEventIfActive(accountId, new OpenChatRequest(0L, config.getUserId(), false, 0L, null));
            final MainActivity activity = cloudMenu.activity;
            // With no activity the event is still posted and logged; only the drawer step is
            // skipped.
            if (activity != null) {
                activity.closeDrawer();
            }
            LayoutHelper.logEvent(AnalyticsEvent.menu_cloud_click);
        }
        else {
            Toast.makeText(cloudMenu.activity, 2131821315, Toast.LENGTH_SHORT).show();
        }
    }
}
