/*
 * Forwards a click on its view to the held fragment's openPrivacySettings with the key "call"; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

public final class RowSevenClickListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public RowSevenClickListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openPrivacySettings("call");
    }
}
