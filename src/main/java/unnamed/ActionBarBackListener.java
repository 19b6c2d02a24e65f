/*
 * Pops the host settings fragment's activity back stack when the action bar reports item id -1.
 * Every other id is ignored.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

public class ActionBarBackListener extends ActionBar.ActionBarMenuOnItemClick {
    public final MainSettingsFragment host;

    @Override
    public void onItemClick(int id) {
        if (id == -1) {
            this.host.activity.getSupportFragmentManager().popBackStack();
        }
    }

    public ActionBarBackListener(MainSettingsFragment mainSettingsFragment) {
        this.host = mainSettingsFragment;
    }
}
