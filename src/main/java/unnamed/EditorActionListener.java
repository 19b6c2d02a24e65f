/*
 * Routes keyboard editor actions from a password field to its settings page, calling
 * handleDoneClick and consuming the event.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final PasswordSettingsPage owner;

    public EditorActionListener(PasswordSettingsPage passwordSettingsPage) {
        this.owner = passwordSettingsPage;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PasswordSettingsPage passwordSettingsPage = this.owner;
        passwordSettingsPage.getClass();
        // 5 and 6 are EditorInfo.IME_ACTION_NEXT and IME_ACTION_DONE; either one submits, and any
        // other action returns false so the view's default handling runs.
        if (i != 5) {
            if (i != 6) {
                return false;
            }
        }
        passwordSettingsPage.handleDoneClick();
        return true;
    }
}
