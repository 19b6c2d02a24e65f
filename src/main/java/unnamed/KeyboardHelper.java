/*
 * Routes each call through the activity's input method service; a null view, activity or service
 * makes the call do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows or hides the soft keyboard for a view of the activity. */
public class KeyboardHelper {
    public final Activity activity;

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    public void setKeyboardVisible(View view, boolean visible) {
        if (view == null || activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (visible) {
            // Focus is requested first because the input method shows the keyboard for the focused
            // view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // A view that is not attached to a window has a null token here.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
