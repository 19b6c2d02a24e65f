package unnamed;

import android.content.DialogInterface;

import androidx.preference.R;

/**
 * Handles the three options of the image source dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final InputFormFragment owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        InputFormFragment inputFormFragment = this.owner;
        switch (n) {
            case 0: {
                // Option 0 opens the camera screen only when the permission is already held;
                // otherwise it does nothing.
                if (CallManager2.getInstance().hasPermission(inputFormFragment.permissionRequest)) {
                    // State-loss commit lets this run even after the fragment saved its state.
                    inputFormFragment.getChildFragmentManager().beginTransaction()
                            .replace(R.id.content, BackStackFragment.newInstance(true, false, 101), BackStackFragment.class.getSimpleName()
                            ).addToBackStack(BackStackFragment.class.getSimpleName()).commitAllowingStateLoss();
                }
                return;
            }
            case 1: {
                // Option 1 opens a picker with request code 102 and keeps the returned URI for the
                // result.
                inputFormFragment.pendingUri = AppUtils.createPickIntent(inputFormFragment, 102);
                return;
            }
            case 2: {
                // Option 2 removes the image: 4 is INVISIBLE and 0 is VISIBLE, and the tag is
                // cleared.
                inputFormFragment.previewHolder.previewImage.setVisibility(4);
                inputFormFragment.previewHolder.emptyView.setVisibility(0);
                inputFormFragment.previewHolder.previewImage.setTag(null);
                return;
            }
        }
    }


    public DialogButtonListener(InputFormFragment inputFormFragment) {
        this.owner = inputFormFragment;
    }
}
