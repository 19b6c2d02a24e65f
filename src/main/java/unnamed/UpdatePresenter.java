package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbenix.messenger.activity.MainActivity;

/**
 * The drawer footer: the version line and the "new version" banner (titleLayout), shown when the
 * latest version code known from the server is above the installed one.
 */
public class UpdatePresenter {
    public final int accountId;
    public final MainActivity activity;
    public final Context context;
    public final int connectivity;
    public TextView versionText;
    public LinearLayout titleLayout;
    public int versionCode;
    public int step;

    public UpdatePresenter(int accountId, MainActivity activity) {
        this.accountId = accountId;
        this.activity = activity;
        this.context = activity;
        this.connectivity = accountId;
    }

    public void setUpdateVisible(boolean visible) {
        if (titleLayout != null) {
            titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (versionText != null) {
            versionText.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /** Keeps the latest known version code and shows the banner if it is newer than this build. */
    public void saveLastVersionCode(int lastVersionCode) {
        versionCode = lastVersionCode;
        long installed;
        try {
            installed = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (Exception e) {
            installed = Long.MAX_VALUE;
        }
        setUpdateVisible(lastVersionCode > installed);
    }

    /** One row of the connection-type chooser. */
    public class ServerOption {
        public final String label;
        public boolean selected;

        public ServerOption(String label) {
            this.label = label;
        }
    }
}
