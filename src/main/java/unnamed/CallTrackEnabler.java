package unnamed;

import org.webrtc.MediaStreamTrack;

public final class CallTrackEnabler implements Runnable {
   public final CallManager3 callManager;

   public CallTrackEnabler(CallManager3 callManager) {
      this.callManager = callManager;
   }

   @Override
   public final void run() {
      CallManager3 callManager = this.callManager;
      if(CallManager3.isInCall()) {
         CallSettings callInfo = callManager.settings;
         if(callInfo != null && callInfo.enabled) {
            MediaStreamTrack track = callManager.videoTrack;
            if(track != null) {
               try {
                  track.setEnabled(true);
               } catch (Exception e) {
               }
            }
         }
      }

   }
}
