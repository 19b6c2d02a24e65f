package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

public final class ActivityRefreshTask2 implements Runnable {
    public final MainActivity act;

    /**
     * Run calls refreshUi with both flags false.
     */
    public ActivityRefreshTask2(MainActivity mainActivity) {
        this.act = mainActivity;
    }

    @Override
    public final void run() {
        this.act.refreshUi(false, false);
    }
}
