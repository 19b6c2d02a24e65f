/*
 * Runnable that, if the gallery editor still has a view, can first sync the caption and then
 * dismisses the editor's dialog and rebinds its views.
 */
package unnamed;

public final class EditTextSyncTask implements Runnable {
    public EditTextSyncTask(GalleryUpdateHandler presenter, boolean shouldSetText) {
        this.presenter = presenter;
        this.syncText = shouldSetText;
    }

    public final GalleryUpdateHandler presenter;
    public final boolean syncText;

    @Override
    public final void run() {
        GalleryUpdateHandler presenter = this.presenter;
        boolean syncText = this.syncText;
        // A null view means the fragment's views are gone, so every step is skipped.
        if (presenter.editor.getView() != null) {
            if (syncText) {
                // The edit text is the source: its text becomes the model caption, which is then
                // written to both the display text and the edit text.
                presenter.editor.model.caption =
                        presenter.editor.binding.captionEditText.getText().toString();
                presenter.editor.binding.captionText.setText(presenter.editor.model.caption);
                presenter.editor.binding.captionEditText.setText(presenter.editor.model.caption);
            }
            GalleryImagePreviewFragment.dismissDialog(presenter.editor);
            presenter.editor.bindViews();
        }
    }
}
