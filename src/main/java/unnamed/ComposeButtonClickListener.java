package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

public class ComposeButtonClickListener implements View.OnClickListener {
    public ComposeButtonClickListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }

    @Override
    public void onClick(View view) {
        // Every click sends false and null; the view is ignored.
        this.fragment.onButtonClick(false, null);
    }

    public final ComposeFragment fragment;
}
