package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

public final class HelpRowClickListener implements View.OnClickListener {

    /**
     * Stateless, so a single shared instance serves all clicks.
     */
    public static final HelpRowClickListener instance = new HelpRowClickListener();

    @Override
    public final void onClick(View v) {
        // Reading the field makes sure MainFragment is initialized
        String currentAccount = MainFragment.TAG;
        // Online, it posts the localized string on the event bus; offline, it shows a toast
        // instead.
        if (AppUtils.isConnected(BaseFragment.accountId)) {
            SmsApp.getImageLoader().post(new StringPair2(LocaleHelper.getString(2131821869)));
        } else {
            AppUtils.showToast(2131821743);
        }
    }
}
