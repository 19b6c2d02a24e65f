/*
 * On each click, opens the fragment's privacy settings with the key "lastseen".
 */
package unnamed;

import android.view.View;

public final class RowFiveClickListener implements View.OnClickListener {
    public final MainSettingsFragment fragment;

    public RowFiveClickListener(MainSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openPrivacySettings("lastseen");
    }
}
