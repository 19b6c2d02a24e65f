/*
 * Forwards a tap on its view to the media picker fragment's handleBackPressed and does not use the
 * view.
 */
package unnamed;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    public final MediaPickerFragment fragment;

    public SelectClickListener(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handleBackPressed();
    }
}
