/*
 * Timeline listener that holds the transcode activity it was created with. It declares no methods
 * of its own.
 */
package unnamed;

import com.pelbenix.messenger.activity.TranscodeAvtivity;
import com.pelbenix.messenger.videoTranscode.VideoTimelineView;

public class TranscodeActivityListener implements VideoTimelineView.TimelineListener {
    public final TranscodeAvtivity activity;

    public TranscodeActivityListener(TranscodeAvtivity activity) {
        this.activity = activity;
    }
}
