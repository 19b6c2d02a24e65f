package unnamed;

/**
 * Ends the progress dialog of a gallery item's save and returns the editor to its view mode,
 * whether the server accepted the update or not.
 */
public final class GalleryUpdateHandler implements ApiClient.ResponseCallback {
    public final MediaPreviewFragment2 editor;

    public GalleryUpdateHandler(MediaPreviewFragment2 editor, boolean captionChanged) {
        this.editor = editor;
    }

    @Override
    public void onFailure(ResultHolder2 resultHolder) {
        MediaPreviewFragment2.dismissDialog(editor);
        editor.bindViews();
    }

    @Override
    public void onSuccess(ResultHolder2 resultHolder) {
        MediaPreviewFragment2.dismissDialog(editor);
        editor.bindViews();
    }
}
