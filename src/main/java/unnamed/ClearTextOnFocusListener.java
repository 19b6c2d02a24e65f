/*
 * Focus listener that blanks the settings screen's error text whenever the watched view gains
 * focus; losing focus leaves the text as it is.
 */
package unnamed;

import android.view.View;

public final class ClearTextOnFocusListener implements View.OnFocusChangeListener {
    public final SettingsFragment fragment;

    public ClearTextOnFocusListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SettingsFragment fragment = this.fragment;
        fragment.getClass();
        if (hasFocus) {
            fragment.binding.errorText.setText("");
        }

    }
}
