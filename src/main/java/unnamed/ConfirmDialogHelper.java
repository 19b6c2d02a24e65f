package unnamed;

import android.app.Activity;

/** Asks the user to confirm an action; the answer goes to a ResultListener. */
public class ConfirmDialogHelper {
    public final Host host;

    public ConfirmDialogHelper(Host host) {
        this.host = host;
    }

    /** The screen the dialog is shown over. */
    public static class Host {
        public final Activity activity;

        public Host(Activity activity) {
            this.activity = activity;
        }
    }

    /** Hears whether the user confirmed. */
    public interface ResultListener {
        void onResult(boolean confirmed);
    }
}
