/*
 * Posts a silent big-text notification for one chat room when run. run() builds an intent that
 * reopens MainActivity with the room id and account as extras, wraps it in a PendingIntent, fills
 * a NotificationInfo from per-account settings, string resources and AppConfig, and passes it to
 * NotificationHelper.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.R;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

public class ChatNotificationTask implements Runnable {
    public Context context;
    public NotificationExtender chatMessage;
    public String subText;
    public Long chatRoomId;
    public int accountId;

    public ChatNotificationTask(int accountId, Context context, String ticker, String title, PendingIntent notificationCancelIntent, PendingIntent notificationContentIntent, NotificationExtender bundle, Long chatRoomId) {
        this.accountId = accountId;
        this.context = context;
        this.subText = ticker;
        this.chatMessage = bundle;
        this.chatRoomId = chatRoomId;
    }

    @Override
    public void run() {
        NotificationInfo info = new NotificationInfo();
        Intent intent = new Intent(SmsApp.appContext, MainActivity.class);
        intent.putExtra("chatRoomId", chatRoomId);
        intent.putExtra("currentAccount", accountId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The action carries the current time so each run's intent differs from earlier ones; with
        // request code 0 and no flags, PendingIntent.getActivity would otherwise return an
        // existing matching PendingIntent holding the old extras.
        intent.setAction("notificationS2C" + System.currentTimeMillis());
        PendingIntent intent2 = PendingIntent.getActivity(SmsApp.appContext, 0, intent, 0);

        info.silent = true;
        info.deleteIntent = null;
        info.contentIntent = intent2;
        info.style = NotificationStyle.BIGTEXT;
        // Whether the notification is ongoing follows the account's setting.
        info.ongoing = AccountSettings.getInstance(accountId).isOngoingNotification();
        info.summary = subText;
        info.title = context.getResources().getString(com.pelbenix.messenger.R.string.message);
        info.smallIcon = R.id.icon;
        // The body is the group_notification format with the localized message string inserted as
        // its argument.
        info.text = String.format(context.getString(com.pelbenix.messenger.R.string.group_notification), context.getString(com.pelbenix.messenger.R.string.message));
        // Ids that do not fit an int are truncated to one; a null chatRoomId gives 0.
        info.priority = chatRoomId == null ? 0 : chatRoomId.intValue();
        info.iconColor = 2131231642;
        info.smallIcon = 2131231667;
        info.extender = chatMessage;
        info.channelId = AccountPreferences.getInstance(accountId).getGeneralChannelId();
        info.group = AppConfig.getInstance().notificationGroup;
        NotificationHelper.getInstance(context).showNotification(info);
    }
}
