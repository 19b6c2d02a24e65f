/*
 * Click handler for the theme editor dialog that saves the theme open in the editor, looked up by
 * its name, and then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.ui.ThemeEditorView;

public final class EditorSaveClickListener implements View.OnClickListener {
    public final ThemeEditorView.EditorAlert alert;

    public EditorSaveClickListener(ThemeEditorView.EditorAlert editorAlert) {
        this.alert = editorAlert;
    }

    @Override
    public final void onClick(View view) {
        ThemeEditorView.EditorAlert editorAlert = this.alert;
        ThemeColors.saveTheme(editorAlert.themeEditorView.currentTheme.name);
        editorAlert.dismiss(false);
    }
}
