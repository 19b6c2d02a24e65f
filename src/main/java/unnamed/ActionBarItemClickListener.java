/*
 * A menu handler for one fragment's action bar: id -1 pops the fragment's parent back stack, and
 * every other id is ignored.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

public class ActionBarItemClickListener extends ActionBar.ActionBarMenuOnItemClick {
    public final Fragment fragment;

    public ActionBarItemClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int id) {
        if (id == -1) {
            this.fragment.getParentFragmentManager().popBackStack();
        }
    }
}
