/*
 * Sends any click to the held fragment's openSubPage; the clicked view is not used.
 */
package unnamed;

import android.view.View;

public final class RowTenClickListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public RowTenClickListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openSubPage();
    }
}
