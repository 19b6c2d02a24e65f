/*
 * Runnable that reaches the activity through the holder's adapter's fragment, casts it to
 * MainActivity and calls initContent(false, false) on it.
 */
package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

public final class ActivityRefreshTask implements Runnable {
    public final CellListener holder;

    @Override
    public void run() {
        android.app.Activity mainActivity = holder.adapter.fragment.getActivity();
        ((MainActivity)mainActivity).initContent(false, false);

    }

    public ActivityRefreshTask(CellListener holder) {
        this.holder = holder;
    }
}
