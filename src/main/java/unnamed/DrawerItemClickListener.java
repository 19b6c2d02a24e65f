/*
 * Routes a tap on a drawer menu row to the screen or action tied to that row's item id, and then
 * may post a refresh to the activity. Most actions run only when
 * AccountSettings.hasAnyEnabledAccount() is false, and their analytics event is logged only inside
 * that guard. The sticker, services and notification settings rows skip the guard.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

public final class DrawerItemClickListener implements View.OnClickListener {
    public final DrawerMenuAdapter.MenuItemViewHolder holder;

    public DrawerItemClickListener(final DrawerMenuAdapter.MenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        // A row tapped while the list is rebound has no position yet; the tap is dropped.
        final int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Each case compares the row's item id with a fixed value. An id no case lists falls to
        // default, so only the refresh step after the switch runs.
        switch (holder.adapter.items.get(position).id) {
            case 2131362341:
                // The returned instance is not used; the guard below uses the static check.
                AccountSettings.getInstance(holder.adapter.accountIndex);
                if (!AccountSettings.hasAnyEnabledAccount()) {
                    final BaseActivity activity = holder.adapter.activity;
                    // A feature flag picks the screen: the newer contact list, opened with slide
                    // animations and flagged as opened from the drawer, or the dialogs screen with
                    // its own action bar.
                    if (FeatureFlags.getInstance().useNewContacts) {
                        final Fragment fragment = new ContactListFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_OPENED_FROM_DRAWER", true);
                        fragment.setArguments(bundle);
                        activity.addFragmentAnimated(android.R.id.content, fragment,
                            ContactListFragment.class.getSimpleName(), ContactListFragment.class.getSimpleName(),
                            com.pelbenix.messenger.R.anim.slide_right_enter, com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit);
                    } else {
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("addActionBar", true);
                        activity.addFragment(android.R.id.content, DialogsFragment.newInstance(bundle),
                            DialogsFragment.TAG);
                    }
                    LayoutHelper.logEvent(AnalyticsEvent.menu_item_contact_click);
                }
                break;
            case 2131362346:
                // The same call serves two rows: true for stickers, false for services.
                holder.adapter.activity.openStickerFragment(true);
                LayoutHelper.logEvent(AnalyticsEvent.menu_item_sticker_click);
                break;
            case 2131362344:
                holder.adapter.activity.openStickerFragment(false);
                LayoutHelper.logEvent(AnalyticsEvent.menu_item_services_click);
                break;
            case 2131363005:
                AccountSettings.getInstance(holder.adapter.accountIndex);
                if (!AccountSettings.hasAnyEnabledAccount()) {
                    final MainActivity activity = holder.adapter.activity;
                    // The nearby screen opens only when the permission check passes. It is also
                    // skipped if a fragment with its tag is already present, so repeated taps do
                    // not stack copies. The event is logged even when the check fails.
                    if (AppUtils.checkPermissions(activity, null)) {
                        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        final String tag = NearbyUsersFragment.TAG;
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            activity.addFragment(android.R.id.content, new NearbyUsersFragment(), tag);
                        }
                    }
                    LayoutHelper.logEvent(AnalyticsEvent.menu_item_nearby_click);
                }
                break;
            case 2131362347:
                AccountSettings.getInstance(holder.adapter.accountIndex);
                if (!AccountSettings.hasAnyEnabledAccount()) {
                    AppUtils.openUrl("https://wallet.app.example/");
                    LayoutHelper.logEvent(AnalyticsEvent.menu_item_wallet_click);
                }
                break;
            case 2131362338:
                AccountSettings.getInstance(holder.adapter.accountIndex);
                if (!AccountSettings.hasAnyEnabledAccount()) {
                    holder.adapter.activity.addFragment(android.R.id.content, new ListFragment(), ListFragment.TAG);
                    LayoutHelper.logEvent(AnalyticsEvent.menu_item_calllog_click);
                }
                break;
            case 2131362339:
                holder.adapter.activity.addFragment(android.R.id.content,
                    new NotificationSettingsFragment2(), NotificationSettingsFragment2.TAG);
                LayoutHelper.logEvent(AnalyticsEvent.menu_item_children_click);
                break;
            case 2131362343:
                AccountSettings.getInstance(holder.adapter.accountIndex);
                if (!AccountSettings.hasAnyEnabledAccount()) {
                    // QR scan settings travel in the extras given to the camera permission
                    // request, with request code 114.
                    final Bundle extras = new Bundle();
                    extras.putString("SCAN_MODE", "QR_CODE_MODE");
                    extras.putString("PROMPT_MESSAGE", "type your prompt message");
                    extras.putInt("REQUEST_CODE", 114);
                    holder.adapter.activity.requestCameraPermission(extras);
                    LayoutHelper.logEvent(AnalyticsEvent.menu_item_qrLogin_click);
                }
                break;
            default:
                break;
        }
        // Runs after every tap that reaches the switch, whichever case matched. The refresh is
        // posted only when the activity exists and no account is enabled.
        if (holder.adapter.activity != null) {
            AccountSettings.getInstance(holder.adapter.accountIndex);
            if (!AccountSettings.hasAnyEnabledAccount())
                holder.adapter.activity.postRefresh();
        }
    }
}
