/*
 * Track selection invalidation listener shared through one static instance, whose callback only
 * reads the download helper's context-free default selector parameters into a local.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class TrackSelectionInvalidationListener implements TrackSelector.InvalidationListener {
    /**
     * A single shared instance is enough because the class holds no state.
     */
    public static final TrackSelectionInvalidationListener INSTANCE = new TrackSelectionInvalidationListener();

    @Override
    public final void onTrackSelectionsInvalidated() {
        // Only reads the context-free defaults; nothing is invalidated here.
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT;
    }
}
