package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(View view) {
        this.view = view;
    }

    /**
     * Flag 1 is SHOW_IMPLICIT, so the system may decline to show the keyboard.
     */
    @Override
    public void run() {
        ((InputMethodManager) this.view.getContext().getSystemService("input_method")).showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
    }
}
