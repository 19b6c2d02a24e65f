/*
 * Swaps between two cameras during an active call and keeps the local preview's mirroring in step
 * with the facing. It blocks the thread running it until the switch callback completes the future.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class CameraSwitchTask implements Runnable {
	public final WebRtcCallManager callManager;

	@Override
	public final void run() {
		if (callManager.cameraCount >= 2 && WebRtcCallManager.isInCall()) {
			// The flag is flipped first so it holds the expected facing, which the callback's
			// result is then compared against.
			callManager.ready = !callManager.ready;
			SettableResultFuture<Boolean> result = new SettableResultFuture<>();
			callManager.videoCapturer.switchCamera(new CameraSwitchCallback(callManager, result));
			try {
				if (result.get().booleanValue() == callManager.ready) {
					// Mirroring follows the flag, so the preview is mirrored only when ready is
					// true.
					callManager.localView.setMirror(callManager.ready);
				} else {
					new Exception("Failed second camera"
						+ (callManager.ready ? " front facing " : " back facing ") + "switch attempt");
					Object errorLog = AppUtils.errorLog;
					// The switch did not take effect: restore the previous facing.
					callManager.ready = !callManager.ready;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}

	public CameraSwitchTask(WebRtcCallManager callManager) {
		this.callManager = callManager;
	}
}
