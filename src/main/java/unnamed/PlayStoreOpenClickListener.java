/*
 * Click handler that dismisses the given dialog, if there is one, then tries to open the app's
 * listing in the store app chosen by configuration. It falls back to the activity's openMarketPage
 * in three cases: no store is available, the chosen store package is not installed, or starting
 * the store activity throws.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

public final class PlayStoreOpenClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = activity;
        AlertDialog alertDialog = dialog;
        mainActivity.getClass();
        // A null dialog is allowed and simply skipped.
        if (alertDialog != null) {
            alertDialog.dismiss();

        }
        if (AppConfig.getInstance().isStoreAvailable()) {

            String packageName;
            String updateUrl;

            // The package chosen here and the URL chosen below both follow the isBazaar() check,
            // so each store gets its own URL scheme.
            if(AppConfig.getInstance().isBazaar()) {
                packageName = "com.farsitel.bazaar";
            } else {
                packageName = "com.android.vending";
            }

            if (AppConfig.getInstance().isBazaar()) {
                updateUrl = "bazaar://details?id=com.example.app";
            } else {
                updateUrl = "https://play.google.com/store/apps/details?id=com.example.app";
            }

            if (AppUtils.isPackageInstalled(mainActivity, packageName)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(updateUrl));
                    // setPackage limits the VIEW intent to that store app; if it cannot handle the
                    // URL, startActivity throws ActivityNotFoundException and the catch falls
                    // back.
                    intent.setPackage(packageName);
                    mainActivity.startActivity(intent);
                } catch (Exception e) {
                    mainActivity.openMarketPage();
                }
            } else {
                mainActivity.openMarketPage();
            }

        } else {
            mainActivity.openMarketPage();
        }
    }

    public PlayStoreOpenClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }
}
