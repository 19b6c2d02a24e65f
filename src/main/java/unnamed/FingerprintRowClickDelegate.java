package unnamed;

import android.view.View;

/**
 * Forwards a click on the fingerprint row to its switch so both trigger the same handling.
 */
public final class FingerprintRowClickDelegate implements View.OnClickListener {
    public final SettingsFragment2 fragment;

    public FingerprintRowClickDelegate(SettingsFragment2 settingsFragment2) {
        this.fragment = settingsFragment2;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.binding.switch2.performClick();
    }
}
