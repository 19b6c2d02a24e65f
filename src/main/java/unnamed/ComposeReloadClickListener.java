package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Posts the compose task to the global queue with no delay, so the click handler returns at once.
 */
public final class ComposeReloadClickListener implements View.OnClickListener {

    public final ComposeFragment fragment;

    public ComposeReloadClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View arg0) {
        AppExecutors.globalQueue.postDelayed(new ComposeFragmentTask(fragment), 0L);
    }
}
