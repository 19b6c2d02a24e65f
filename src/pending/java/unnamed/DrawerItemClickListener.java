package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

public final class DrawerItemClickListener implements View.OnClickListener {
    public final DrawerAdapter.DrawerViewHolder holder;

    public DrawerItemClickListener(final DrawerAdapter.DrawerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        switch (holder.this$0.items.get(holder.getAdapterPosition()).id) {
            case 2131362341:
                AccountSettings.select(holder.this$0.accountId);
                if (!AccountSettings.isDisabled()) {
                    final BaseActivity activity = holder.this$0.activity;
                    if (FeatureFlags.getInstance().useNewContacts) {
                        final Fragment fragment = new ContactsFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_OPENED_FROM_DRAWER", true);
                        fragment.setArguments(bundle);
                        activity.addFragmentAnimated(android.R.id.content, fragment,
                            ContactsFragment.class.getSimpleName(), ContactsFragment.class.getSimpleName(),
                            2130772013, 2130772014, 2130772012, 2130772015);
                    } else {
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("addActionBar", true);
                        activity.addFragment(android.R.id.content, ContactListFragment.newInstance(bundle),
                            ContactListFragment.TAG);
                    }
                    Analytics.track(AnalyticsEvent.menu_item_contact_click);
                }
                break;
            case 2131362346:
                holder.this$0.activity.openStickerFragment(true);
                Analytics.track(AnalyticsEvent.menu_item_sticker_click);
                break;
            case 2131362344:
                holder.this$0.activity.openStickerFragment(false);
                Analytics.track(AnalyticsEvent.menu_item_services_click);
                break;
            case 2131363005:
                AccountSettings.select(holder.this$0.accountId);
                if (!AccountSettings.isDisabled()) {
                    final MainActivity activity = holder.this$0.activity;
                    if (AppUtils.checkPermissions(activity, null)) {
                        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        final String tag = NearbyUsersFragment.TAG;
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            activity.addFragment(android.R.id.content, new NearbyUsersFragment(), tag);
                        }
                    }
                    Analytics.track(AnalyticsEvent.menu_item_nearby_click);
                }
                break;
            case 2131362347:
                AccountSettings.select(holder.this$0.accountId);
                if (!AccountSettings.isDisabled()) {
                    AppUtils.openUrl("https://wallet.app.example/");
                    Analytics.track(AnalyticsEvent.menu_item_wallet_click);
                }
                break;
            case 2131362338:
                AccountSettings.select(holder.this$0.accountId);
                if (!AccountSettings.isDisabled()) {
                    holder.this$0.activity.addFragment(android.R.id.content, new ListFragment(), ListFragment.TAG);
                    Analytics.track(AnalyticsEvent.menu_item_calllog_click);
                }
                break;
            case 2131362339:
                holder.this$0.activity.addFragment(android.R.id.content,
                    new NotificationSettingsFragment2(), NotificationSettingsFragment2.TAG);
                Analytics.track(AnalyticsEvent.menu_item_children_click);
                break;
            case 2131362343:
                AccountSettings.select(holder.this$0.accountId);
                if (!AccountSettings.isDisabled()) {
                    final Bundle extras = new Bundle();
                    extras.putString("SCAN_MODE", "QR_CODE_MODE");
                    extras.putString("PROMPT_MESSAGE", "type your prompt message");
                    extras.putInt("REQUEST_CODE", 114);
                    holder.this$0.activity.requestCameraPermission(extras);
                    Analytics.track(AnalyticsEvent.menu_item_qrLogin_click);
                }
                break;
            default:
                break;
        }
        if (holder.this$0.activity != null) {
            AccountSettings.select(holder.this$0.accountId);
            if (!AccountSettings.isDisabled())
                holder.this$0.activity.postRefresh();
        }
    }
}
