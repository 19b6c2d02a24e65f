/*
 * A timer task whose run posts a runnable with an empty body through AppUtils.runOnUi with zero
 * delay.
 */
package unnamed;

import com.pelbenix.messenger.view.camera.InstantCameraView;

import java.util.TimerTask;

public class InstantCameraTimerTask extends TimerTask {

    public InstantCameraTimerTask(InstantCameraView instantCameraView) {

    }

    @Override
    public void run() {
        AppUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
            }
        }, 0L);
    }

}
