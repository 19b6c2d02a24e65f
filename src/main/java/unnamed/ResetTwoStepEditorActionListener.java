/*
 * Editor action listener that calls submit on the reset two-step verification fragment when the
 * next action fires and consumes that event.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class ResetTwoStepEditorActionListener implements TextView.OnEditorActionListener {
    public final RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment fragment;

    public ResetTwoStepEditorActionListener(RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment resetTwoStepVerificationFragment) {
        this.fragment = resetTwoStepVerificationFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 5 is EditorInfo.IME_ACTION_NEXT
        if (i == 5) {
            fragment.submit();
            return true;
        }
        // Returning false lets the TextView run its default handling for every other action.
        return false;
    }
}
