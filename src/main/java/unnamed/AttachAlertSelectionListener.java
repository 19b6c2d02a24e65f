/*
 * Receives a media picker result for a ChatAttachAlert and posts an AttachAlertUpdater carrying
 * the sheet and result to the UI thread with no delay.
 */
package unnamed;

import com.pelbenix.messenger.components.ChatAttachAlert;

public final class AttachAlertSelectionListener implements MediaManager.MediaResultCallback {
    public final ChatAttachAlert sheet;

    public AttachAlertSelectionListener(ChatAttachAlert sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onResult(PickerResult result) {
        // Handle selected media
        ChatAttachAlert this$0 = this.sheet;
        AppUtils.runOnUiThread(new AttachAlertUpdater(this$0, result), 0x00L);
    }
}
