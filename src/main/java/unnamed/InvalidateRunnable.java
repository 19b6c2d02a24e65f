package unnamed;

import com.pelbenix.messenger.view.SmoothCheckBox;

/**
 * Posts an invalidate so the check box redraws; postInvalidate may be called from any thread.
 */
public class InvalidateRunnable implements Runnable {

    public final SmoothCheckBox checkBox;

    public InvalidateRunnable(SmoothCheckBox checkBox) {

        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.postInvalidate();
    }
}
