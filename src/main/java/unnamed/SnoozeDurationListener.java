/*
 * Dialog choice handler that turns the picked list index into a live-location duration and passes
 * the resulting location message to the owner's share listener.
 */
package unnamed;

import android.content.DialogInterface;

public final class SnoozeDurationListener implements DialogInterface.OnClickListener {
    public final MapMarkerHost owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MapMarkerHost owner = this.owner;
        int duration;
        // Indexes 0 to 3 map to durations 900, 1800, 3600 and 28800; any other value, such as a
        // negative button code, returns without sharing anything.
        switch (which) {
            case 0:
                duration = 900;
                break;
            case 1:
                duration = 1800;
                break;
            case 2:
                duration = 3600;
                break;
            case 3:
                duration = 28800;
                break;
            default:
                return;
        }
        ((LocationShareListener) owner.shareListener).onShare(LiveLocationTracker.getInstance(BaseFragment.accountId).buildLocationMessage(duration));
    }

    public SnoozeDurationListener(MapMarkerHost owner) {
        this.owner = owner;
    }
}
