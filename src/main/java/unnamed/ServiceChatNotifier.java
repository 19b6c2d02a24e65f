package unnamed;

import android.media.AudioAttributes;
import android.net.Uri;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Builds or updates the notification channel for service chat messages and saves the returned
 * channel id in the current account's preferences. The sound, vibration pattern, language index
 * and visibility flags are read from AccountSettings. The sender name is the current user's
 * contact nickname. The shared instance can be posted or run directly, since it holds no state.
 */
public final class ServiceChatNotifier implements Runnable {

    public static final ServiceChatNotifier instance = new ServiceChatNotifier();

    @Override
    public final void run() {
        NotificationController helper = NotificationController.getInstance(BaseFragment.accountId);
        Preconditions2.checkNotNull(helper);
        // Notification usage with sonification content, passed to the channel along with the
        // sound.
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // The getAccountName value is used as the sound string; when it is null the helper's
        // default sound URI is used instead.
        String sound = AccountSettings.getInstance(helper.account).getAccountName();
        if (sound == null)
            sound = String.valueOf(helper.getDefaultSoundUri());
        long[] pattern;
        // The getPasscodeTimeout value selects the vibration pattern: 0 gives patternNULL, 1 gives
        // patternShort, and any other value, including negatives, gives patternLong.
        int patternIndex = AccountSettings.getInstance(helper.account).getPasscodeTimeout();
        int langIndex = AccountSettings.getInstance(helper.account).getLanguageIndex();
        if (patternIndex == 0) {
            pattern = AppConstant.patternNULL;
            Preconditions2.checkNotNullExpressionValue(pattern, "AppConstant.patternNULL");
        } else if (patternIndex == 1) {
            pattern = AppConstant.patternShort;
            Preconditions2.checkNotNullExpressionValue(pattern, "AppConstant.patternShort");
        } else {
            pattern = AppConstant.patternLong;
            Preconditions2.checkNotNullExpressionValue(pattern, "AppConstant.patternLong");
        }
        UserContact user = ContactsController.getInstance(helper.account).getContact(AccountSession.getInstance(helper.account).getUserId());
        Preconditions2.checkNotNullExpressionValue(user, "ContactsController.getIn\u2026e(currentAccount).userId)");
        String fromClient = user.getNickname();
        AccountPreferences preference = AccountPreferences.getInstance(helper.account);
        // A sound string of "-1" passes a null URI; otherwise the string is URI-decoded and then
        // parsed. The name-and-preview flag is true only when both settings are on.
        preference.putValue("ServiceChat_id", NotificationHelper.getInstance(SmsApp.appContext)
                .createOrUpdateChannel(helper.account, fromClient, AccountPreferences.getInstance(helper.account).getServiceChatId(),
                        "ServiceChat", "", langIndex, pattern,
                        sound.equals("-1") ? null : Uri.parse(Uri.decode(sound)),
                        AccountSettings.getInstance(helper.account).isShowNameEnabled() && AccountSettings.getInstance(helper.account).isShowPreviewEnabled(),
                        AccountSettings.getInstance(helper.account).isSecretChatEnabled(),
                        attrs));

    }
}
