package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.components.ChatAttachAlert;

/**
 * The attach sheet's camera cell: closes the sheet and takes a photo for the chat (result code
 * 13, as the sheet's camera button), or says storage is unavailable.
 */
public final class CameraCellClickListener implements View.OnClickListener {
    public final ChatAttachAlert.ComposeLastPicsAdapter.PhotoAttachCameraCell cell;

    public CameraCellClickListener(ChatAttachAlert.ComposeLastPicsAdapter.PhotoAttachCameraCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View view) {
        ComposeFragment composeFragment = cell.alert.composeFragment;
        if (composeFragment == null) {
            return;
        }
        composeFragment.dismissAttachMenu();
        if (AppUtils.isStorageAvailable()) {
            composeFragment.cameraCapture = AppUtils.startCamera(composeFragment, 13);
        } else {
            AppUtils.showToast(LocaleHelper.getString(2131820953), 0);
        }
    }
}
