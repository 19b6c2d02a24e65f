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
        // When offline, nothing is applied or sent and only a toast is shown.
        if (AppUtils.isNetworkConnected()) {
            try {
                // Reapplies the stored login response for this account first. An empty string is
                // used when none is stored, and a JSON parse failure is printed and then skipped.
                final String loginInfo = AccountPreferences.getInstance(fragment.accountId).prefs.getString("loginInfoResponse", "");
                LoginManager.getInstance(fragment.accountId).applyLoginInfo(loginInfo, fragment.accountId);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            Analytics.logEvent(AnalyticsEvent.nickname_btnStart_click);
            try {
                fragment.binding.nameInput.clearFocus();
                final String bio = String.valueOf(fragment.binding.bioInput.getText()).trim();
                // The trimmed name is stored on the fragment before it is checked. A blank name
                // stops the request but still reaches the variant check below.
                if (TextUtils.isEmpty(fragment.nickname = String.valueOf(fragment.binding.nameInput.getText()).trim())) {
                    AppUtils.showToast(LocaleHelper.getString(2131821205), 0);
                } else {
                    // Shows progress and disables the start button so repeated taps cannot send
                    // duplicate requests.
                    fragment.binding.progressView.setVisibility(0);
                    fragment.binding.startButton.setEnabled(false);
                    // The avatar view's tag holds the chosen avatar. Without one, only the name
                    // and bio are sent.
                    if (fragment.binding.avatarView.getTag() != null) {
                        new ProfileUpdateRequest(fragment.accountId, true, ProfileUpdateRequest.Mode.saveAvatarAndName, fragment.nickname, fragment.binding.avatarView.getTag().toString(), bio);
                    } else {
                        new ProfileUpdateRequest(fragment.accountId, true, ProfileUpdateRequest.Mode.renameOnly, fragment.nickname, null, bio);
                    }
                }
                // For the two named app variants, the profile-setup flag is left set. For all
                // others it is cleared both in stored settings and in memory.
                if (!"sapnamsg".equalsIgnoreCase(AppConfig.getInstance().appVariant)) {
                    if (!"messenger4b".equalsIgnoreCase(AppConfig.getInstance().appVariant)) {
                        final AccountSettings settings = AccountSettings.getInstance(fragment.accountId);
                        settings.store.setProfileSetupRequired(false);
                        settings.save();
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
