/*
 * Editor action listener that calls submit on the bound username and password view when the action
 * id is 5, and reports that event as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final RegisterActivity.LoginActivity.UserNamePasswordView passwordView;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        RegisterActivity.LoginActivity.UserNamePasswordView passwordView = this.passwordView;
        // Throws NullPointerException up front if the captured view is null.
        passwordView.getClass();
        boolean handled;
        if (actionId == 5) {
            passwordView.submit();
            handled = true;
        } else {
            // Any other action id returns false, which leaves the text view's default handling in
            // place.
            handled = false;
        }
        return handled;
    }

    public PasswordEditorActionListener(RegisterActivity.LoginActivity.UserNamePasswordView passwordView) {
        this.passwordView = passwordView;
    }
}
