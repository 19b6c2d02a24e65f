/*
 * Each click switches the compose header view's height between 28dp and WRAP_CONTENT, then sets
 * the layout params again so the view picks up the change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ToggleHeightClickListener implements View.OnClickListener {
	public final ComposeFragment fragment;

	public ToggleHeightClickListener(ComposeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		ComposeFragment fragment = this.fragment;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.binding
			.header.headerView.getLayoutParams();

		// Only a height of exactly 28dp switches to wrap content. Any other value, including
		// WRAP_CONTENT, becomes 28dp.
		if (layoutParams.height == AppUtils.dp(28.0f)) {
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.height = AppUtils.dp(28.0f);
		}

		fragment.binding.header.headerView.setLayoutParams(layoutParams);
	}
}
