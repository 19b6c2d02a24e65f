/*
 * Click handler: with a valid account it posts a StringPair2 built from a localized string through
 * SmsApp.getImageLoader, otherwise it shows a toast.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

public final class MessageClickListener implements View.OnClickListener {
    public static final MessageClickListener instance = new MessageClickListener();

    @Override
    public final void onClick(View v) {
        String activityTag = ActivityHost.activityTag;
        if (AppUtils.isAccountValid(BaseFragment.accountId)) {
            SmsApp.getImageLoader().post(new StringPair2(LocaleHelper.getString(2131821312)));
        } else {
            AppUtils.showToast(2131821743);
        }
    }
}
