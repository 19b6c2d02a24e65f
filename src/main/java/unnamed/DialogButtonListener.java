package unnamed;

import android.content.DialogInterface;
import android.view.View;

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
                // Option 0 opens the photo picker when storage may be read; otherwise it asks for
                // the permission and opens nothing now.
                if (CallPermissionManager.getInstance().checkStoragePermission(inputFormFragment.activity)) {
                    // State-loss commit lets this run even after the fragment saved its state.
                    inputFormFragment.getChildFragmentManager().beginTransaction()
                            .replace(R.id.content, BackStackFragment.newEmptyInstance(true, false, 101), BackStackFragment.class.getSimpleName()
                            ).addToBackStack(BackStackFragment.class.getSimpleName()).commitAllowingStateLoss();
                }
                return;
            }
            case 1: {
                // Option 1 opens the camera with request code 102 and keeps the photo's path for the
                // result.
                inputFormFragment.imageUri = AppUtils.takePhoto(inputFormFragment, 102);
                return;
            }
            case 2: {
                // Option 2 removes the image: 4 is INVISIBLE and 0 is VISIBLE, and the tag is
                // cleared.
                inputFormFragment.binding.imageView.setVisibility(View.INVISIBLE);
                inputFormFragment.binding.iconView.setVisibility(View.VISIBLE);
                inputFormFragment.binding.imageView.setTag(null);
                return;
            }
        }
    }


    public DialogButtonListener(InputFormFragment inputFormFragment) {
        this.owner = inputFormFragment;
    }
}
