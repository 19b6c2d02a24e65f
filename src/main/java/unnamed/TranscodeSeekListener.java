/*
 * Seek-bar delegate for the video seek bar that keeps a reference to the transcoding activity it
 * was created with.
 */
package unnamed;

import com.pelbenix.messenger.activity.TranscodeAvtivity;
import com.pelbenix.messenger.videoTranscode.VideoSeekBarView;

public class TranscodeSeekListener implements VideoSeekBarView.SeekBarDelegate {
    public final TranscodeAvtivity activity;

    public TranscodeSeekListener(TranscodeAvtivity transcodeAvtivity) {
        this.activity = transcodeAvtivity;
    }
}
