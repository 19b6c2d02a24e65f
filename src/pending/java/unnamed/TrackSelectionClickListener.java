/*
 * Click handler for one track row in a player settings list. It rebuilds the track selector
 * parameters so the clicked track's renderer gets an override for that group and track and is
 * enabled. Every other listed renderer has its overrides cleared and is disabled. It then applies
 * the parameters, passes the track name to the adapter and dismisses the settings window.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.util.Assertions;

public final class TrackSelectionClickListener implements View.OnClickListener {

    public final StyledPlayerControlView.TrackSelectionAdapter adapter;
    public final StyledPlayerControlView.TrackInfo trackInfo;

    @Override
    public final void onClick(View view) {
        StyledPlayerControlView.TrackSelectionAdapter adapter = this.adapter;
        StyledPlayerControlView.TrackInfo trackInfo = this.trackInfo;
        // Does nothing until both mapped track info and a track selector exist.
        if (adapter.mappedTrackInfo != null && adapter.this$0.trackSelector != null) {
            DefaultTrackSelector.ParametersBuilder buildUpon = adapter.this$0.trackSelector.getParameters().buildUpon();
            // Only renderers listed in rendererIndices are touched; any others keep their current
            // settings.
            for (int i = 0; i < adapter.rendererIndices.size(); i++) {
                int intValue = adapter.rendererIndices.get(i).intValue();
                if (intValue == trackInfo.rendererIndex) {
                    TrackGroupArray trackGroups = Assertions.checkNotNull(adapter.mappedTrackInfo).getTrackGroups(intValue);
                    DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(trackInfo.groupIndex, trackInfo.trackIndex);
                    buildUpon = buildUpon.setSelectionOverride(intValue, trackGroups, selectionOverride).setRendererDisabled(intValue, false);
                } else {
                    buildUpon = buildUpon.clearSelectionOverrides(intValue).setRendererDisabled(intValue, true);
                }
            }
            ((DefaultTrackSelector) Assertions.checkNotNull(adapter.this$0.trackSelector)).setParameters(buildUpon);
            adapter.onTrackSelection(trackInfo.trackName);
            adapter.this$0.settingsWindow.dismiss();
        }
    }

    public TrackSelectionClickListener(StyledPlayerControlView.TrackSelectionAdapter trackSelectionAdapter, StyledPlayerControlView.TrackInfo trackInfo) {
        this.adapter = trackSelectionAdapter;
        this.trackInfo = trackInfo;
    }
}
