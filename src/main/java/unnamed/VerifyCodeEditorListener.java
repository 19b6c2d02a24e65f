/*
 * Submits the verification code when the keyboard's Next or Done action fires in the code field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class VerifyCodeEditorListener implements TextView.OnEditorActionListener {
    public final RegisterActivity.LoginActivity.VerifyCodeFragment fragment;

    public VerifyCodeEditorListener(RegisterActivity.LoginActivity.VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitCode();
            // Returning true consumes the action, so the keyboard's default handling does not also
            // run. Any other action returns false and goes on as usual.
            return true;
        }
        return false;
    }
}
