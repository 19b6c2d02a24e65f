/*
 * Submits the verification code by itself as soon as the typed text reaches the expected length.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class VerifyCodeTextWatcher implements TextWatcher {
    public final RegisterActivity.LoginActivity.VerifyCodeFragment fragment;

    public VerifyCodeTextWatcher(RegisterActivity.LoginActivity.VerifyCodeFragment fragment) {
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
        // A codeLength of 0 turns auto-submit off, and ignoreTextChange keeps text the fragment
        // sets itself from submitting. For example, with codeLength 5, typing the fifth digit
        // submits.
        if (!fragment.ignoreTextChange && fragment.codeLength != 0 && s.length() == fragment.codeLength) {
            fragment.submitCode();
        }
    }
}
