/*
 * Forwards a click on its view to the held fragment's openPrivacySettings with the key "group";
 * the clicked view is not used.
 */
package unnamed;

import android.view.View;

public final class RowNineClickListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public RowNineClickListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openPrivacySettings("group");
    }
}
