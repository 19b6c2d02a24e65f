package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Switches camera facing and keeps the mirror setting and the stored facing in line with the
 * result.
 */
public final class CameraSwitchTask implements Runnable {
	public final CallManager3 callManager;

	@Override
	public final void run() {
		if (callManager.cameraCount >= 2 && CallManager3.isCameraSwitchSupported()) {
			// The flag is flipped before the switch and compared with the reported facing
			// afterward.
			callManager.isFrontFacing = !callManager.isFrontFacing;
			ResultFuture result = new ResultFuture();
			callManager.videoCapturer.switchCamera(new CameraSwitchListener(callManager, result));
			try {
				// get() blocks this thread until the switch listener completes the future.
				if (((Boolean) result.get()).booleanValue() == callManager.isFrontFacing) {
					callManager.localRenderer.setMirror(callManager.isFrontFacing);
				} else {
					new Exception("Failed second camera"
						+ (callManager.isFrontFacing ? " front facing " : " back facing ") + "switch attempt");
					Object errorLog = AppUtils.errorLog;
					// The switch did not take effect: restore the previous facing.
					callManager.isFrontFacing = !callManager.isFrontFacing;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}

	public CameraSwitchTask(CallManager3 callManager) {
		this.callManager = callManager;
	}
}
