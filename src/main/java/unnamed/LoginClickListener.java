/*
 * Start-button handler of the profile form. When online, it reapplies the stored login response
 * and records an analytics event. It then validates the nickname and launches a profile update
 * with or without the chosen avatar, and clears the profile-setup-required flag for all but two
 * app variants.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;

public final class LoginClickListener implements View.OnClickListener
{
    public final InputFormFragment fragment;
    
    public LoginClickListener(final InputFormFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final InputFormFragment fragment = this.fragment;
        if (AppUtils.isNetworkConnected()) {
            try {
                // An absent stored response reads as an empty string; a JSON failure is only
                // printed, and the click carries on.
                final String loginInfo = AccountPreferences.getInstance(fragment.accountId).prefs.getString("loginInfoResponse", "");
                AccountSession.getInstance(fragment.accountId).applyLoginResponse(loginInfo, fragment.accountId);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            LayoutHelper.logEvent(AnalyticsEvent.nickname_btnStart_click);
            try {
                fragment.binding.primaryEdit.clearFocus();
                final String bio = String.valueOf(fragment.binding.secondaryEdit.getText()).trim();
                // The nickname is trimmed and stored on the fragment before the emptiness check,
                // so whitespace-only input counts as empty and still overwrites fragment.nickname.
                if (TextUtils.isEmpty(fragment.nickname = String.valueOf(fragment.binding.primaryEdit.getText()).trim())) {
                    AppUtils.showToast(LocaleHelper.getString(2131821205), 0);
                } else {
                    fragment.binding.progress.setVisibility(View.VISIBLE);
                    fragment.binding.buttonBar.setEnabled(false);
                    // The image view's tag holds the avatar and is passed as text; with no tag,
                    // only the name and bio are sent.
                    if (fragment.binding.imageView.getTag() != null) {
                        new UserProfileUpdater(fragment.accountId, true, UserProfileUpdater.UserUpdateType.saveAvatarAndName, fragment.nickname, fragment.binding.imageView.getTag().toString(), bio);
                    } else {
                        new UserProfileUpdater(fragment.accountId, true, UserProfileUpdater.UserUpdateType.renameOnly, fragment.nickname, null, bio);
                    }
                }
                // This runs even when the nickname was empty. For the two named variants, compared
                // case-insensitively, the setup flag is left untouched in both the saved settings
                // and AppConfig.
                if (!"sapnamsg".equalsIgnoreCase(AppConfig.getInstance().appVariant)) {
                    if (!"messenger4b".equalsIgnoreCase(AppConfig.getInstance().appVariant)) {
                        final AccountSettings settings = AccountSettings.getInstance(fragment.accountId);
                        settings.settings.setProfileSetupRequired(false);
                        settings.saveSettings();
                        AppConfig.getInstance().profileSetupRequired = false;
                    }
                }
            } catch (final Exception e) {
                // failures while updating the profile are ignored
            }
        } else {
            AppUtils.showToast(LocaleHelper.getString(2131821743), 0);
        }
    }
}
