/*
 * Watches a text field on the config fragment and reports through its callback once the typed text
 * equals the stored global string; only the after-change hook does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class PinTextWatcher implements TextWatcher {
    public final ConfigFragment fragment;

    public PinTextWatcher(ConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing is compared in create mode or below 4 characters, so typing "123" never reaches
        // the callback.
        if (fragment.createPass || s.length() < 4) return;
        if (s.toString().equals(AccountSettings.getGlobalString())) {
            fragment.callback.onResult(false, true);
        }
    }
}
