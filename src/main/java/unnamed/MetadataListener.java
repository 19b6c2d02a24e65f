/*
 * Shared MetadataOutput instance. onMetadata reads DownloadHelper's context-free default
 * track-selector parameters, which makes sure DownloadHelper's class is initialized, and does
 * nothing else with the metadata.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class MetadataListener implements MetadataOutput {
    public static final MetadataListener instance = new MetadataListener();

    @Override // com.google.android.exoplayer2.metadata.MetadataOutput
    public final void onMetadata(Metadata metadata) {
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT;
    }
}
