/*
 * Focuses the password page's input field and shows the soft keyboard for it.
 */
package unnamed;

import android.widget.EditText;

public final class DelayedFocusRunnable implements Runnable {
    public final PasswordSettingsPage page;

    public DelayedFocusRunnable(PasswordSettingsPage passwordSettingsPage) {
        this.page = passwordSettingsPage;
    }

    @Override
    public final void run() {
        PasswordSettingsPage passwordSettingsPage = this.page;
        EditText editText = passwordSettingsPage.inputField;
        // The field is read when run executes, not at construction; when it is null, nothing
        // happens.
        if (editText != null) {
            editText.requestFocus();
            AppUtils.showKeyboard(passwordSettingsPage.inputField);
        }
    }
}
