package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

/**
 * Pops the back stack when the sessions screen's action bar back item (id -1) is clicked.
 */
public class SessionsMenuListener extends ActionBar.ActionBarMenuOnItemClick {
    public final SessionsFragment host;

    public SessionsMenuListener(SessionsFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(int id) {
        if (id == -1) {
            host.activity.getSupportFragmentManager().popBackStack();
        }
    }
}
