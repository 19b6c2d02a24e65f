/*
 * Runs after a camera capture. It clears the fragment's busy flag, closes the camera, posts a
 * media-captured event with the file's absolute path, and then drops the fragment's reference to
 * the file.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;

public class ClearCachedFileRunnable implements Runnable {
    // Posts the captured file's path, then forgets the file
    public final CameraFragment.SaveCallback holder;

    public ClearCachedFileRunnable(CameraFragment.SaveCallback fragmentHolder) {
        this.holder = fragmentHolder;
    }

    @Override
    public void run() {
        CameraFragment fragment = this.holder.fragment;
        // Cleared before the null check, so the fragment leaves the busy state even when no file
        // was captured.
        fragment.isBusy= false;
        File sendingFile = fragment.outputFile;
        if (sendingFile == null) return;
        sendingFile.getPath();
        this.holder.fragment.dismissCamera();
        SmsApp.postEventIfActive(BaseFragment.accountId, new MediaCapturedEvent(true, false, this.holder.fragment.outputFile.getAbsolutePath()));
        // Cleared only after the event has read outputFile's path, because the event reads the
        // field again.
        this.holder.fragment.outputFile = null;
    }
}
