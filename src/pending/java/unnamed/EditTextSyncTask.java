package unnamed;

/**
 * Applies the result of a caption edit to the preview once the fragment still has a view.
 */
public final class EditTextSyncTask implements Runnable {
    public EditTextSyncTask(MediaPreviewPresenter presenter, boolean shouldSetText) {
        this.presenter = presenter;
        this.syncText = shouldSetText;
    }

    public final MediaPreviewPresenter presenter;
    public final boolean syncText;

    @Override
    public final void run() {
        MediaPreviewPresenter presenter = this.presenter;
        boolean syncText = this.syncText;
        // Does nothing once the fragment view is gone, which avoids touching released bindings.
        if (presenter.fragment.getView() != null) {
            if (syncText) {
                // The caption comes from the edit box and is written back to both views so they
                // match. The dialog is closed and the views rebound whether or not text was
                // synced.
                presenter.fragment.item.caption =
                        presenter.fragment.binding.captionEditText.getText().toString();
                presenter.fragment.binding.captionTextView.setText(presenter.fragment.item.caption);
                presenter.fragment.binding.captionEditText.setText(presenter.fragment.item.caption);
            }
            MediaPreviewFragment.dismissDialog(presenter.fragment);
            presenter.fragment.bindViews();
        }
    }
}
