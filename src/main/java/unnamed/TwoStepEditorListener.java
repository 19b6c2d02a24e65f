/*
 * The keyboard's Next action submits the two-step fragment and is reported as handled. Any other
 * action returns false, so the system handles it as usual.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class TwoStepEditorListener implements TextView.OnEditorActionListener {
    public final RegisterActivity.LoginActivity.TwoStepVerificationFragment fragment;

    public TwoStepEditorListener(RegisterActivity.LoginActivity.TwoStepVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.submit();
            return true;
        }
        return false;
    }
}
