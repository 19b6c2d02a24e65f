package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

public final class AskQuestionClickListener implements View.OnClickListener {

    public static final AskQuestionClickListener instance = new AskQuestionClickListener();

    @Override
    public final void onClick(View v) {
        // Kept only as in the code; the value goes unused.
        String str = MainFragment.TAG;
        // Only a logged-in account posts the request; otherwise a toast is shown.
        if (AppUtils.isLoggedIn(BaseFragment.accountId)) {
            SmsApp.getImageLoader().post(new StringPair2(ApiConfig.endpoint));
            return;
        }

        AppUtils.showToast(2131821743);
    }
}
