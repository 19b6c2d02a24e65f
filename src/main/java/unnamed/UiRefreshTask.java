/*
 * Wraps a main-activity UI refresh as a Runnable so it can be posted; it keeps a reference to the
 * activity.
 */
package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

public final class UiRefreshTask implements Runnable {
    public final MainActivity act;

    /**
     * Run calls refreshUi with both flags false.
     */
    public UiRefreshTask(MainActivity mainActivity) {
        this.act = mainActivity;
    }

    @Override
    public final void run() {
        this.act.refreshUi(false, false);
    }
}
