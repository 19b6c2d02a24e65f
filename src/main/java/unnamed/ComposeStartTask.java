package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Run when a chat opens: clears the account's message notification and refreshes the badge, as a
 * seen report does.
 */
public final class ComposeStartTask implements Runnable {
    public static final ComposeStartTask INSTANCE = new ComposeStartTask();

    @Override
    public void run() {
        int accountId = BaseFragment.accountId;
        try {
            ((NotificationManager) SmsApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(accountId + 1367);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatroomManager.getInstance(accountId).updateBadge(false);
    }
}
