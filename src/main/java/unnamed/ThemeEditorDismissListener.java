package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.ui.ThemeEditorView;

/**
 * When the editor's sheet closes, the editor lets go of its sheet and activity and leaves the
 * current slot if it still holds it.
 */
public final class ThemeEditorDismissListener implements DialogInterface.OnDismissListener {
    public final ThemeEditorView editor;

    public ThemeEditorDismissListener(ThemeEditorView editor) {
        this.editor = editor;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        editor.editorAlert = null;
        editor.activity = null;
        if (ThemeEditorView.current == editor) {
            ThemeEditorView.current = null;
        }
    }
}
