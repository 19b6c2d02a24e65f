/*
 * Click handler on the registration-number screen. When the device is connected, it posts a page
 * address and a title as a StringPair2 to the object returned by getImageLoader. Otherwise it
 * shows a toast.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.RegNumFragment regNumFragment;

    public PrivacyPolicyClickListener(RegisterActivity.LoginActivity.RegNumFragment regNumFragment) {
        this.regNumFragment = regNumFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterActivity.LoginActivity.RegNumFragment regNumFragment = this.regNumFragment;
        regNumFragment.getClass();
        if (AppUtils.isConnected()) {
            com.pelbenix.messenger.app.SmsApp.getImageLoader().post(new StringPair2("https://messenger.example/privacypolicy.html",
                    "\u0633\u06cc\u0627\u0633\u062a \u062d\u0641\u0638 \u062d\u0631\u06cc\u0645 \u062e\u0635\u0648\u0635\u06cc"));
        } else {
            // The toast text comes from a string resource id given as a number.
            AppUtils.showToast(2131821743);
        }
    }
}
