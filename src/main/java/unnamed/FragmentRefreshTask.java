package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The type Fragment refresh task.
 */
public class FragmentRefreshTask implements Runnable {
    public final ComposeFragment.RefreshCallback holder;


    /**
     * Instantiates a new Fragment refresh task.
     *
     * @param holder the holder
     */
    public FragmentRefreshTask(ComposeFragment.RefreshCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The task can run when getView() returns null; refreshViews is then skipped.
        if (holder.composeFragment.getView() != null) {
            holder.composeFragment.refreshViews();
        }

    }
}
