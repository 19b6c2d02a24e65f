/*
 * When run, shows a short toast with a fixed string; the activity given to the constructor is not
 * kept.
 */
package unnamed;

import android.widget.Toast;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

public class ShowMessageRunnable implements Runnable {
    public ShowMessageRunnable(final MainActivity activity) {
    }

    @Override
    public void run() {
        AppUtils.showToast(SmsApp.appContext.getString(2131821944), Toast.LENGTH_SHORT);
    }
}
