/*
 * Handles a click by opening the main activity's sticker fragment with false and then logging the
 * gap-world click analytics event.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;

public final class GapWorldClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GapWorldClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.openStickerFragment(false);
        LayoutHelper.logEvent(AnalyticsEvent.main_gap_world_click);
    }
}
