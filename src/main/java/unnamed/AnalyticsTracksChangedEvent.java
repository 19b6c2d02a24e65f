package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Snapshot of a tracks-changed event, replayed to each listener in an ExoPlayer ListenerSet.
 */
public final class AnalyticsTracksChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final TrackGroupArray trackGroups;
    public final TrackSelectionArray trackSelections;

    public AnalyticsTracksChangedEvent(AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        this.eventTime = eventTime;
        this.trackGroups = trackGroups;
        this.trackSelections = trackSelections;
    }

    /**
     * Every listener in the set must be an AnalyticsListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = this.eventTime;
        TrackGroupArray trackGroups = this.trackGroups;
        TrackSelectionArray trackSelections = this.trackSelections;
        ((AnalyticsListener) listener).onTracksChanged(eventTime, trackGroups, trackSelections);
    }
}
