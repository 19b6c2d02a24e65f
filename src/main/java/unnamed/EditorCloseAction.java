package unnamed;

/**
 * After the preview's editor panel closes: back to the plain preview mode.
 */
public final class EditorCloseAction implements Runnable {
    public final MediaPreviewFragment preview;

    public EditorCloseAction(MediaPreviewFragment preview) {
        this.preview = preview;
    }

    @Override
    public void run() {
        preview.currentMode = 0;
    }
}
