/*
 * Runnable that sets a view's alpha back to 1.0, fully opaque, when run.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ViewAlphaResetTask implements Runnable {
	public final View view;

	public ViewAlphaResetTask(View view) {
		this.view = view;
	}

	@Override
	public final void run() {
		String tag = ComposeFragment.TAG;
		view.setAlpha(1.0f);
	}
}
