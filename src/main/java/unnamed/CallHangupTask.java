/*
 * Ends the current call when the manager reports one is in progress. When the instance's canStart
 * flag is set, it first sends a WebRTC "bye" signal through ChatCommandSender. When no call is
 * active, it only sets canStart. In every case it then posts a CallStateEvent with state ended.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class CallHangupTask implements Runnable {
    public final WebRtcCallManager callManager;
    
    public CallHangupTask(final WebRtcCallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        final WebRtcCallManager callManager = this.callManager;
        if (WebRtcCallManager.isInCall()) {
            // The bye signal is sent only when canStart is set; endCall still runs either way.
            if (callManager.canStart) {
                final WebRtcCallManager instance = WebRtcCallManager.instance;
                final String callStatus = callManager.callStatus;
                // Only the caller side updates the call message with the status string.
                if (instance.caller) {
                    instance.updateCallMessage(callStatus);
                }
                // Signal address is "u/" + versionCode + "/" + user id of the account at
                // settings.priority; for example version 7 and user 42 give "u/7/42".
                final String signalAddress = StringHelpers.newBuilderString("u/").append(instance.settings.versionCode).append("/").append(AccountSession.getInstance(instance.settings.priority).getUserId()).toString();
                try {
                    final ChatCommandSender instance2 = ChatCommandSender.getInstance(instance.settings.priority);
                    final CallSettings callInfo = instance.settings;
                    String callType;
                    // The signal type is "rtc_video" when settings.enabled is set and "rtc_audio"
                    // otherwise. The label is "Client A" for the caller and "Client B" for the
                    // callee.
                    if (callInfo.enabled) {
                        callType = "rtc_video";
                    }
                    else {
                        callType = "rtc_audio";
                    }
                    String clientLabel;
                    if (instance.caller) {
                        clientLabel = "Client A";
                    }
                    else {
                        clientLabel = "Client B";
                    }
                    // A failure while sending is ignored, so the call still ends locally on the
                    // next step.
                    instance2.sendWebRtcSignal("pass", signalAddress, callType, "bye", callStatus, clientLabel, callInfo.dataSaver, null, null);
                }
                catch (Exception ex) {}
            }
            WebRtcCallManager.instance.endCall();
        }
        else {
            // With no active call, only the flag is set; no signal is sent and endCall is not
            // called.
            callManager.canStart = true;
        }
        SmsApp.getImageLoader().post(new CallStateEvent(CallStateEvent.State.ended));
    }
}
