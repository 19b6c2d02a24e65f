package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment$RefreshCallback;

/**
 * The type Fragment refresh task.
 */
public class FragmentRefreshTask implements Runnable {
    public final ComposeFragment$RefreshCallback holder;


    /**
     * Instantiates a new Fragment refresh task.
     *
     * @param holder the holder
     */
    public FragmentRefreshTask(ComposeFragment$RefreshCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The task can run when getView() returns null; refreshViews is then skipped.
        if (holder.this$0.getView() != null) {
            holder.this$0.refreshViews();
        }

    }
}
