/*
 * Editor-action listener for the country code search field. Any action hides the soft keyboard
 * from the search input's window and returns true, which marks the action as consumed.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

// Editor listener for edit text
// Hides the keyboard on any editor action
public final class HideKeyboardOnActionListener implements TextView.OnEditorActionListener {
    public final CountryCodes owner;

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        InputMethodManager inputMethodManager = (InputMethodManager)this.owner.holder.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case the hide is skipped, but true is still
        // returned.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.owner.holder.searchInput.getWindowToken(), 0);
        }
        return true;
    }

    public HideKeyboardOnActionListener(CountryCodes countryCodes) {
        this.owner = countryCodes;
    }
}
