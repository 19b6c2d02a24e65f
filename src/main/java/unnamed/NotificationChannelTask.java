/*
 * Creates or updates the group-chat notification channel for the current account and saves the
 * channel id it returns. It gets or lazily creates the account's NotificationController, then
 * reads the ringtone, vibration level, accent index and three toggles from AccountSettings. It
 * also reads the user's nickname from contacts and the stored group channel id. All of these, with
 * notification audio attributes, go to NotificationHelper.createOrUpdateChannel.
 */
package unnamed;

import android.media.AudioAttributes;
import android.net.Uri;

import com.pelbenix.messenger.app.SmsApp;

public final class NotificationChannelTask implements Runnable {

    public final static NotificationChannelTask INSTANCE = new NotificationChannelTask();

    @Override
    public final void run() {
        int currentAccount = BaseFragment.accountId;
        NotificationController[] instances = NotificationController.instances;
        NotificationController notificationHelper = instances[currentAccount];
        // Double-checked creation under the class lock, so concurrent runs for the same account
        // index end up sharing one controller.
        if (notificationHelper == null) {
            synchronized (NotificationController.class) {
                notificationHelper = instances[currentAccount];
                if (notificationHelper == null) {
                    notificationHelper = new NotificationController(currentAccount);
                    instances[currentAccount] = notificationHelper;
                }
            }
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        String sound = AccountSettings.getInstance(notificationHelper.account).getRingtone();
        // With no stored ringtone, the controller's default sound URI is used in its string form.
        if (sound == null)
            sound = String.valueOf(notificationHelper.getDefaultSoundUri());
        int vibrate = AccountSettings.getInstance(notificationHelper.account).getVolume();
        int ledColor = AccountSettings.getInstance(notificationHelper.account).getAccentIndex();
        long[] pattern;
        // Vibration setting 0 selects patternNull and 1 selects patternShort. Any other value,
        // including a negative one, selects patternLong.
        if(vibrate == 0)
            pattern = ApiConfig.patternNull;
        else if(vibrate == 1)
            pattern = ApiConfig.patternShort;
        else
            pattern = ApiConfig.patternLong;

        ContactsController contacts = ContactsController.getInstance(notificationHelper.account);
        AccountSession userConfig = AccountSession.getInstance(notificationHelper.account);
        // The contact is used without a null check, so the current user must be present in
        // contacts.
        UserContact contact = contacts.getContact(userConfig.getUserId());
        String name = contact.getNickname();
        AccountPreferences pref = AccountPreferences.getInstance(notificationHelper.account);
        NotificationHelper channels = NotificationHelper.getInstance(SmsApp.appContext);
        int account2 = notificationHelper.account;
        String groupChatId = AccountPreferences.getInstance(account2).getGroupChatId();
        Uri sound2;
        // The string "-1" means silent and gives the channel a null sound; any other value is
        // URL-decoded and parsed as a Uri.
        if(!sound.equals("-1"))
            sound2 = Uri.parse(Uri.decode(sound));
        else
            sound2 = null;
        // Lights are on only when both the show-name and in-app-vibrate settings are enabled.
        boolean lights = AccountSettings.getInstance(notificationHelper.account).isShowNameEnabled()
                && AccountSettings.getInstance(notificationHelper.account).isInAppVibrateEnabled();
        boolean popup = AccountSettings.getInstance(notificationHelper.account).isPopupNotifyEnabled();
        // The returned id overwrites GroupChat_id, so the next run passes it back in as
        // groupChatId.
        pref.putValue("GroupChat_id", channels.createOrUpdateChannel(account2, name, groupChatId, "GroupChat", "",
                ledColor, pattern, sound2, lights, popup, audioAttributes));
    }

}
