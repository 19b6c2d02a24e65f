package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Handles dialog cancellation while the fragment is loading.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final ComposeFragment fragment;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Only act if we're currently loading
        if (fragment.isLoading) {
            // Zero delay still posts, so the finish runs after this callback returns.
            AppUtils.runOnUIThread(new FinishLoadingRunnable(fragment), 0L);
        }
    }

    public CancelListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }
}
