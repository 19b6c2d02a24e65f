package unnamed;

import android.content.Context;

import com.pelbenix.messenger.activity.MainActivity;

/** Restarts the main screen so a newly applied theme draws everywhere. */
public final class RestartRunnable implements Runnable {
    public final Context context;

    public RestartRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (context instanceof MainActivity) {
            ((MainActivity) context).restartActivity();
        }
    }
}
