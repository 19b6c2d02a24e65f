package unnamed;

import android.view.View;

public final class MediaPreviewPickClickListener implements View.OnClickListener {
    public final MediaPreviewFragment presenter;

    public MediaPreviewPickClickListener(MediaPreviewFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        MediaPreviewFragment presenter = this.presenter;
        // wasPaused keeps this to a single pick per preview: a second click does nothing.
        if (presenter.pickerListener != null && !presenter.wasPaused) {
            presenter.finishFragment(true);
            // The preview is closed before the listener hears of the pick. A null second argument
            // is passed for the picked item.
            presenter.pickerListener.setItemState(presenter.currentIndex, null);
            presenter.wasPaused = true;
        }
    }
}
