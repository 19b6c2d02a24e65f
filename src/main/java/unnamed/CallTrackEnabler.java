/*
 * Runnable that turns the manager's video track back on only while a call is active, the manager's
 * settings exist with enabled set, and a track is present; an exception from setEnabled is
 * swallowed.
 */
package unnamed;

import org.webrtc.MediaStreamTrack;

public final class CallTrackEnabler implements Runnable {
   public final WebRtcCallManager callManager;

   public CallTrackEnabler(WebRtcCallManager callManager) {
      this.callManager = callManager;
   }

   @Override
   public final void run() {
      WebRtcCallManager callManager = this.callManager;
      if(WebRtcCallManager.isInCall()) {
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
