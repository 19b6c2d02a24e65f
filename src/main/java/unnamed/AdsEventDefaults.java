/*
 * Supplies empty static bodies for the AdsLoader.EventListener callbacks. Each takes the listener
 * as an explicit first argument and does nothing, so a listener that relies on them ignores
 * clicks, taps, load errors and playback-state updates.
 */
package unnamed;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class AdsEventDefaults
{
    public static void $default$onAdClicked(final AdsLoader.EventListener eventListener) {
    }
    
    public static void $default$onAdLoadError(final AdsLoader.EventListener eventListener, final AdsMediaSource.AdLoadException ex, final DataSpec dataSpec) {
    }
    
    public static void $default$onAdPlaybackState(final AdsLoader.EventListener eventListener, final AdPlaybackState adPlaybackState) {
    }
    
    public static void $default$onAdTapped(final AdsLoader.EventListener eventListener) {
    }
}
