/*
 * Passes menu key events from a view to the registration activity's action bar.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class RegisterKeyListener implements View.OnKeyListener {
    public final RegisterActivity activity;

    @Override
    public final boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        // Forwards the menu key
        if (n == 82) {
            this.activity.actionBar2.onKeyUp(n, keyEvent);
        }
        // Returning false leaves every key unconsumed, the menu key included, so the view's own
        // handling still runs.
        return false;
    }

    public RegisterKeyListener(final RegisterActivity activity) {
        this.activity = activity;
    }
}
