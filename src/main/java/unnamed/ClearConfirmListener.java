package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.R;

/**
 * The doodle's background menu: 0 takes a photo (result code 2), 1 picks one from the gallery
 * (result code 1), 2 removes the loaded background.
 */
public final class ClearConfirmListener implements DialogInterface.OnClickListener {
    public final DoodleFragment owner;

    public ClearConfirmListener(DoodleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                owner.filePath = AppUtils.takePhoto(owner, 2);
                break;
            case 1:
                BackStackFragment.showInFragment(owner, R.id.content, false, 1);
                break;
            case 2:
                owner.binding.drawingView.setBackground(null);
                owner.imageLoaded = false;
                break;
        }
    }
}
