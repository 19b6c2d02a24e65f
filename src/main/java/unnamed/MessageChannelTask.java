/*
 * Reads the account's sound, vibration and light settings, turns them into a pattern and audio
 * attributes, and passes them with the stored channel id to NotificationHelper, saving the id it
 * returns.
 */
package unnamed;

import android.media.AudioAttributes;
import android.net.Uri;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Builds the private-chat notification channel of the current account again from its settings
 * (sound, vibration, LED) and saves its id under "PrivateChat_id", as the group channel task does
 * for groups.
 */
public final class MessageChannelTask implements Runnable {
    /**
     * Holds no state, so one instance can be posted any number of times.
     */
    public static final MessageChannelTask INSTANCE = new MessageChannelTask();

    @Override
    public void run() {
        int account = BaseFragment.accountId;
        AccountSettings settings = AccountSettings.getInstance(account);
        NotificationController controller = NotificationController.getInstance(account);
        String sound = settings.getDisplayName();
        if (sound == null)
            sound = String.valueOf(controller.getDefaultSoundUri());
        int vibrate = settings.getFontFamilyIndex();
        // 0 picks patternNull, 1 patternShort, any other value, such as 2, patternLong.
        long[] pattern = vibrate == 0 ? ApiConfig.patternNull : vibrate == 1 ? ApiConfig.patternShort : ApiConfig.patternLong;
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        // A stored sound of "-1" means silent: the sound uri and audio attributes both go as null.
        boolean silent = sound.equals("-1");
        String name = String.valueOf(ContactsController.getInstance(account).getCurrentUser().getUserId());
        AccountPreferences pref = AccountPreferences.getInstance(account);
        // The sound is uri-decoded before parsing; the argument before isVibrateEnabled is true
        // only when isShowNameEnabled and isMessageSoundEnabled both hold.
        pref.putValue("PrivateChat_id", NotificationHelper.getInstance(SmsApp.appContext).createOrUpdateChannel(account, name,
                pref.getPrivateChatId(), "PrivateChat", "", settings.getColorIndex(), pattern, silent ? null : Uri.parse(Uri.decode(sound)),
                settings.isShowNameEnabled() && settings.isMessageSoundEnabled(), settings.isVibrateEnabled(), silent ? null : audioAttributes));
    }
}
