package unnamed;

import android.view.View;
import android.widget.Toast;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

public final class CloudMenuClickListener implements View.OnClickListener
{
    public final SideMenu cloudMenu;
    
    public CloudMenuClickListener(final SideMenu cloudMenu) {
        this.cloudMenu = cloudMenu;
    }
    
    @Override
    public final void onClick(final View view) {
        final SideMenu cloudMenu = this.cloudMenu;
        // The account is switched before the check, so isRestricted() reports on the clicked
        // account.
        AccountHelper.setCurrentAccount(cloudMenu.accountId);
        if (!AccountHelper.isRestricted()) {
            final int accountId = cloudMenu.accountId;
            final AccountConfig config = AccountConfig.getInstance(accountId);
            // Opens the chat with the account's own user id as the peer.
            SmsApp.postEvent(accountId, new OpenChatRequest(0L, config.getUserId(), false, 0L, null));
            final MainActivity activity = cloudMenu.activity;
            if (activity != null) {
                activity.closeDrawer();
            }
            Analytics.logEvent(AnalyticsEvent.menu_cloud_click);
        }
        else {
            // A restricted account only gets a short toast. Nothing is posted and the drawer stays
            // open.
            Toast.makeText(cloudMenu.activity, 2131821315, 0).show();
        }
    }
}
