/*
 * Drives the voice recorder from touch events on one button and keeps the shared
 * VoiceMessagePlayer's pending-record state in step. A press starts recording into a new cache
 * file and starts progress updates. A lift stops recording and hands any path to the fragment. A
 * cancel stops recording with sending switched off. Every event is consumed.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

import java.io.File;

/**
 * The chat's record button: holding it records a voice message, releasing it sends the recording
 * (VoiceMessagePlayer.stopRecordingAndSend gives its path once some time was recorded), and a
 * cancelled gesture drops it.
 */
public class RecordButtonTouchListener implements View.OnTouchListener {
    public final ComposeFragment fragment;

    public RecordButtonTouchListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        VoiceMessagePlayer player = VoiceMessagePlayer.getInstance();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press while a recording is pending is swallowed, so a repeated down can't
                // start a second recorder.
                if (player.hasPendingRecord) return true;
                // The millisecond timestamp in the file name keeps the files of separate presses
                // from colliding.
                String path = new File(AppUtils.getCacheFile(), "voice_" + System.currentTimeMillis() + ".wav").getPath();
                try {
                    VoiceRecorder.getInstance().startRecording(path);
                } catch (Exception e) {
                    LogUtil.logError(VoiceRecorder.TAG, e);
                    // If the recorder fails to start, no pending state is set, so the next press
                    // tries again.
                    return true;
                }
                // State is set only after recording has started; elapsedSeconds restarts at 0, and
                // startTime uses the uptime clock, which doesn't jump when the wall clock is
                // changed.
                player.pendingText = path;
                player.hasPendingRecord = true;
                player.elapsedSeconds = 0;
                player.startTime = SystemClock.uptimeMillis();
                player.progressHandler.post(player.progressUpdater);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cleared before stopping, so stopRecordingAndSend runs with sending turned off;
                // the path it returns is ignored here.
                VoiceRecorder.getInstance().sendOnStop = false;
                player.stopRecordingAndSend();
                player.hasPendingRecord = false;
                return true;
            case MotionEvent.ACTION_UP:
                String recorded = player.stopRecordingAndSend();
                player.hasPendingRecord = false;
                // TextUtils.isEmpty covers both a null and an empty path, and in either case
                // nothing is sent.
                if (!TextUtils.isEmpty(recorded)) fragment.sendVoice(recorded);
                return true;
            // Moves and all other actions are consumed as well, so the view's own handlers never
            // see this gesture.
            default:
                return true;
        }
    }
}
