/*
 * Shows the soft keyboard on the registration fragment's phone input when run, and does nothing if
 * the binding holds no input view.
 */
package unnamed;

import com.pelbenix.messenger.activity.RegisterActivity;
import com.pelbenix.messenger.components.CustomEditText;

public final class FocusPhoneInputTask implements Runnable {
    public final RegisterActivity.LoginActivity.RegNumFragment fragment;

    public FocusPhoneInputTask(RegisterActivity.LoginActivity.RegNumFragment regNumFragment) {
        this.fragment = regNumFragment;
    }

    @Override
    public final void run() {
        CustomEditText phoneInput = this.fragment.binding.phoneInput;
        if (phoneInput != null) {
            AppUtils.showKeyboard(phoneInput);
        }
    }
}
