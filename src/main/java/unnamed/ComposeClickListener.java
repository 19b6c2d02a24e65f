/*
 * Click handler that passes every click on its view to the ComposeFragment it holds, calling
 * handleClick with false.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public final class ComposeClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public ComposeClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.handleClick(false);
    }
}
