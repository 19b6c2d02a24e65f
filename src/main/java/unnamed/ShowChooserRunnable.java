/*
 * Opens a chat chooser inside the compose fragment, but only while the fragment is visible, has a
 * view and PermissionHelper reports the needed permissions. It replaces the child container with a
 * DialogsFragment that returns its selection as a result, destroys itself after the selection, and
 * shows an action bar. The transaction is added to the back stack under the DialogsFragment tag.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;

public final class ShowChooserRunnable implements Runnable {

    public final ComposeFragment fragment;

    public ShowChooserRunnable(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        if (fragment.isVisible() && fragment.getView() != null &&
                PermissionHelper.getInstance().checkPermissions(fragment.getActivity())) {
            Bundle args = new Bundle();
            args.putBoolean("destroyAfterSelect", true);
            args.putBoolean("returnAsResult", true);
            args.putBoolean("addActionBar", true);
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            DialogsFragment fragment3 = DialogsFragment.newInstance(args);
            String inputTag = DialogsFragment.TAG;
            // commitAllowingStateLoss allows committing after state has been saved, at the cost of
            // this transaction being lost if that state is restored.
            ft.replace(R.id.init_chat_fragment_container, fragment3, inputTag)
                    .addToBackStack(inputTag)
                    .commitAllowingStateLoss();
        }
    }
}
