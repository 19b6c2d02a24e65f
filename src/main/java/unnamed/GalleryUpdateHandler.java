package unnamed;

/**
 * Ends the progress dialog of a gallery item's save and returns the editor to its view mode,
 * whether the server accepted the update or not.
 */
public final class GalleryUpdateHandler implements ApiClient.ResponseCallback {
    public final GalleryImagePreviewFragment editor;
    public final boolean captionChanged;

    public GalleryUpdateHandler(GalleryImagePreviewFragment editor, boolean captionChanged) {
        this.editor = editor;
        this.captionChanged = captionChanged;
    }

    @Override
    public void onFailure(ApiResult resultHolder) {
        GalleryImagePreviewFragment.dismissDialog(editor);
        editor.bindViews();
    }

    @Override
    public void onSuccess(ApiResult resultHolder) {
        // A changed caption is taken from the edit box into both caption views.
        new EditTextSyncTask(this, captionChanged).run();
    }
}
