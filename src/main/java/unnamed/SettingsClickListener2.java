/*
 * Click handler that opens the main settings fragment over the activity content with slide
 * animations, asks the main activity to refresh, and logs a settings menu click. If
 * AccountSettings reports any enabled account, it only shows a short toast and stops.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

public final class SettingsClickListener2 implements View.OnClickListener {
    public final ProfileAvatarHolder host;

    @Override
    public final void onClick(View view) {
        ProfileAvatarHolder holder = this.host;
        AccountSettings.getInstance(holder.accountId);
        // On this path, nothing is navigated and no analytics event is logged.
        if (AccountSettings.hasAnyEnabledAccount()) {
            Toast.makeText(holder.activity, R.string.AccountAlreadyEnabled, Toast.LENGTH_SHORT).show();

            return;

        }

        BaseActivity activity = holder.activity;
        MainFragment fragment = new MainFragment();
        String tag = MainFragment.TAG;
        activity.addFragmentAnimated(android.R.id.content, fragment, tag, tag, com.pelbenix.messenger.R.anim.slide_right_enter, com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit);
        MainActivity mainActivity = holder.activity;
        if (mainActivity != null) {
            mainActivity.postRefresh();
        }
        // The click is logged only after the fragment has been added.
        LayoutHelper.logEvent(AnalyticsEvent.menu_setting_click);
    }

    public SettingsClickListener2(ProfileAvatarHolder profileAvatarHolder) {
        this.host = profileAvatarHolder;
    }
}
