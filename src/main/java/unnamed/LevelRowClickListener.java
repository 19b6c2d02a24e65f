/*
 * A tap on the row simulates a click on the fragment's spinner, so the whole row opens it.
 */
package unnamed;

import android.view.View;

public final class LevelRowClickListener implements View.OnClickListener {
    public final SettingsFragment2 fragment;

    public LevelRowClickListener(SettingsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.binding.spinner.performClick();
    }
}
