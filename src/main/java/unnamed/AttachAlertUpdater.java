/*
 * Runnable that refreshes a ChatAttachAlert from a PickerResult: the camera counts as available
 * only when the config enables it and no WebRTC call is active, the selected media replaces
 * mediaData, and the recent-pictures adapter is told to redraw.
 */
package unnamed;

import com.pelbenix.messenger.components.ChatAttachAlert;

public final class AttachAlertUpdater implements Runnable {
   public final ChatAttachAlert alert;
   public final PickerResult result;

   public AttachAlertUpdater(ChatAttachAlert alert, PickerResult result) {
      this.alert = alert;
      this.result = result;
   }

   @Override
   public final void run() {
      ChatAttachAlert alert = this.alert;
      PickerResult result = this.result;
      alert.cameraAvailable = AppConfig.getInstance().cameraEnabled && !WebRtcCallManager.isInCall();
      alert.mediaData = result.selected;
      alert.lastPicsAdapter.notifyDataSetChanged();
   }
}
