/*
 * Reads the stored categories each time the dialog is shown and lists their names in a platform
 * AlertDialog. A tap dismisses the dialog and then passes the tapped position to the callback;
 * that position indexes the array categories() returned at that moment.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.pelbenix.messenger.app.SmsApp;

/** A list dialog of the service categories stored under CATEGORY_SERVICE; a tap reports the category's index. */
public class ActionDialog {
    public interface Callback {
        void onItemClick(int which);
    }

    public final Activity activity;
    public final Callback callback;
    public AlertDialog dialog;

    public ActionDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static ServiceCategory[] categories() {
        ServiceCategory[] list = SmsApp.getJobQueue().fromJson(PrefsManager.getInstance().getString("CATEGORY_SERVICE", "[]"), ServiceCategory[].class);
        // A null result from fromJson becomes an empty array, so show() lists nothing instead of
        // failing.
        return list != null ? list : new ServiceCategory[0];
    }

    public void show() {
        ServiceCategory[] list = categories();
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            // A null entry keeps its slot with an empty label, so positions still match the array.
            names[i] = list[i] != null ? list[i].getName() : "";
        }
        dialog = new AlertDialog.Builder(activity)
                .setItems(names, (d, which) -> {
                    d.dismiss();
                    callback.onItemClick(which);
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes a second dismiss do nothing.
            dialog = null;
        }
    }
}
