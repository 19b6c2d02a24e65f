/*
 * Completion step for a push token task. A non-empty token is saved in preferences, and each
 * logged-in account has its sent-to-server flag cleared. A send is then scheduled. Any exception,
 * including the one getResult throws for a failed task, is logged.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.pelbenix.messenger.app.SmsApp;
import com.google.android.gms.tasks.Task;

public final class NewTokenTask implements Runnable {

    public final Task task;

    public NewTokenTask(Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Task task = this.task;
        Runnable screenCheck = SmsApp.screenCheckTask;
        try {
            // getResult throws if the token task failed. The catch below logs every exception.
            String pushToken = (String) task.getResult();
            if (!TextUtils.isEmpty(pushToken)) {
                PrefsManager.getInstance()
                        .setFcmToken(pushToken);
            }
            // Nothing is marked or scheduled unless at least one account is logged in.
            if (AccountSession.countLoggedIn() > 0) {
                // Account slots 0, 1 and 2 are checked. Only logged-in slots have their flag
                // cleared, and only when the token is non-empty.
                for (int i = 0; i < 3; i++) {
                    if (AccountSession.getInstance(i)
                            .isLoggedIn() && !TextUtils.isEmpty(pushToken)) {
                        FcmTokenManager.setTokenSentToServer(i, false);
                    }
                }
                // The send is scheduled once, after every flag has been cleared.
                if (!TextUtils.isEmpty(pushToken)) {
                    FcmTokenManager.scheduleSend();
                }
            }
        } catch (Exception e) {
            String message = "(2)MyFirebaseMessagingService ->onNewToken : " + e;
            Log.e("NewTokenTask", message, e);
        }
    }

}
