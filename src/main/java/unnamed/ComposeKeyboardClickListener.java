/*
 * Holds one fragment and hands every click on its view to that fragment; which view was clicked is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Click listener that calls the fragment's onComposeClick with true.
 */
public class ComposeKeyboardClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public ComposeKeyboardClickListener(ComposeFragment composeFragment) {
        fragment = composeFragment;
    }

    @Override
    public void onClick(View view) {
        // The argument is the same true value on every click.
        fragment.onComposeClick(true);
    }
}
