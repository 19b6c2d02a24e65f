/*
 * Static fallbacks for AdsLoader.AdViewProvider. The deprecated views method returns an empty
 * array. The infos method wraps each view from the provider's getAdOverlayViews in an OverlayInfo
 * with purpose argument 0 and returns them as a list.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.source.ads.AdsLoader;

import java.util.Arrays;
import java.util.List;

public final class AdViewProviderDefaults {
    @Deprecated
    public static View[] $default$getAdOverlayViews(AdsLoader.AdViewProvider adViewProvider) {
        return new View[0];
    }

    public static List $default$getAdOverlayInfos(AdsLoader.AdViewProvider adViewProvider) {
        AmfParser.checkNonNegative(4, "initialCapacity");
        // Starts with room for 4 entries and grows when the next one does not fit.
        Object[] items = new Object[4];
        int count = 0;
        for (View view : adViewProvider.getAdOverlayViews()) {
            AdsLoader.OverlayInfo overlayInfo = new AdsLoader.OverlayInfo(view, 0);
            int newCount = count + 1;
            // For example, the fifth view makes newCount 5, which exceeds 4, so the array is
            // copied to the size grownCapacity returns.
            if (items.length < newCount) {
                items = Arrays.copyOf(items, ArrayCollection.Builder.grownCapacity(items.length, newCount));
            } else if (0 != 0) {
                items = (Object[]) items.clone();
            }
            items[count] = overlayInfo;
            count = newCount;
        }
        // Only the first count entries form the list, so unused trailing slots are excluded.
        return ArrayBackedList.fromArray(items, count);
    }
}
