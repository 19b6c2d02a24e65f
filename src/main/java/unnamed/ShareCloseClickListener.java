package unnamed;

import android.view.View;

/** The share screen's close button acts as back. */
public final class ShareCloseClickListener implements View.OnClickListener {
    public final ShareFragment fragment;

    public ShareCloseClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleBack();
    }
}
