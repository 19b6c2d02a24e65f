/*
 * Validates the registration phone number when the Enter key is released in the phone field. The
 * field text has its leading zeros stripped and is stored in the fragment's pendingPhone. An error
 * is shown unless what remains is exactly ten digits. The listener always returns false, so the
 * key event is never consumed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class RegNumKeyListener implements View.OnKeyListener {

    public final RegisterActivity.LoginActivity.RegNumFragment fragment;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // The regex removes leading zeros but keeps one if the text is all zeros: "09123456789"
        // becomes "9123456789" and passes, while "000" becomes "0" and fails the length check.
        RegisterActivity.LoginActivity.RegNumFragment fragment = this.fragment;
        // On enter release, strip leading zeros and reject anything that is not a 10-digit number
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP
                && (TextUtils.isEmpty(fragment.pendingPhone = fragment.binding.phoneInput.getText().toString()
                .replaceAll("^0+(?!$)", "")) || fragment.pendingPhone.length() != 10
                || !TextUtils.isDigitsOnly(fragment.pendingPhone))) {
            fragment.showPhoneError(LocaleHelper.getString(2131821764));
        }
        return false;
    }

    public RegNumKeyListener(RegisterActivity.LoginActivity.RegNumFragment fragment) {
        this.fragment = fragment;
    }
}
