/*
 * On click, creates a settings fragment, wires it to the activity through a
 * LiveStreamActivityListener, and adds it to a container view under a fixed tag.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.LiveStreamActivity;

public final class LiveStreamSettingsClickListener implements View.OnClickListener {
    public final LiveStreamActivity activity;

    @Override
    public final void onClick(View view) {
        LiveStreamActivity liveStreamActivity = activity;

        liveStreamActivity.getClass();
        
        LiveStreamSettingsFragment liveStreamSettingFragment = new LiveStreamSettingsFragment();
        liveStreamSettingFragment.setListener(new LiveStreamActivityListener(liveStreamActivity));
        // addToBackStack lets Back remove the fragment again; no existing tag is checked, so each
        // click adds another instance.
        liveStreamActivity.getSupportFragmentManager().beginTransaction().add( 2131362202, liveStreamSettingFragment, "LiveStreamSettingFragment").addToBackStack("LiveStreamSettingFragment").commit();
    }

    public LiveStreamSettingsClickListener(LiveStreamActivity activity) {
        this.activity = activity;
    }
}
