/*
 * TextWatcher for the phone-number input that acts only in afterTextChanged; the other two
 * callbacks are required by the interface and left empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelbenix.messenger.activity.RegisterActivity;

/**
 * Clears the phone field's error as soon as the number is edited.
 */
public final class RegNumTextWatcher implements TextWatcher {
    public final RegisterActivity.LoginActivity.RegNumFragment fragment;

    public RegNumTextWatcher(RegisterActivity.LoginActivity.RegNumFragment fragment) {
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
        // setError is called only when an error is showing, and any edit clears it, including one
        // that empties the field.
        if (fragment.binding.phoneInput.getError() != null) {
            fragment.binding.phoneInput.setError(null);
        }
    }
}
