/*
 * Hides the dialogs fragment's permission layout, if that view exists, by setting it to GONE.
 */
package unnamed;

import android.view.View;

public final class PermissionGrantedRunnable implements Runnable {
    public final DialogsFragment fragment;

    public PermissionGrantedRunnable(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.permissionLayout != null) {
            fragment.permissionLayout.setVisibility(View.GONE);
        }
    }
}
