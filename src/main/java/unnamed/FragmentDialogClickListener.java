/*
 * Dialog button handler that starts a LocationHelper for the call fragment's activity, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final CallFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        Fragment this_ = this.fragment;
        // A detached fragment has no activity, so the click then does nothing; any exception from
        // the helper is printed rather than propagated.
        if (this_.getActivity() != null)
            try {
                new LocationHelper(this_.getActivity(), false).start(this_.getActivity(), 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public FragmentDialogClickListener(CallFragment fragment) {
        this.fragment = fragment;
    }
}
