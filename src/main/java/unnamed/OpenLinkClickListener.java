/*
 * A click handler that, when the device is online and the app config has a non-empty URL, decodes
 * that URL and opens it with an ACTION_VIEW intent from the presenter's activity. Offline, it
 * shows the no-internet toast instead. Any exception from parsing or starting the activity is
 * printed and dropped, so the click then does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.R;

public final class OpenLinkClickListener implements View.OnClickListener {

    public final UpdatePresenter owner;

    @Override
    public final void onClick(View view) {
        UpdatePresenter updatePresenter = this.owner;

        if (AppUtils.isOnline(updatePresenter.connectivity)) {
            try {
                if (!TextUtils.isEmpty(AppConfig.getInstance().url)) {
                    Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(Uri.decode(AppConfig.getInstance().url)));

                    updatePresenter.activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showToast(updatePresenter.activity.getString(R.string.noInternet), 0);
        }
    }

    public OpenLinkClickListener(UpdatePresenter updatePresenter) {
        super();
        this.owner = updatePresenter;
    }
}
