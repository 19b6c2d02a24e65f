/*
 * Shared TextOutput that drops every cue. onCues only reads DownloadHelper's default track
 * selector parameters into a local, which initializes that class on first access.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

/**
 * A {@link TextOutput} that does nothing.
 */
public final class NoOpCueOutput implements TextOutput {

    public static final NoOpCueOutput INSTANCE = new NoOpCueOutput();

    @Override
    public final void onCues(List<Cue> cues) {
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT;
    }
}
