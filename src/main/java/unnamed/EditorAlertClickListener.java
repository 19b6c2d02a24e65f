/*
 * On click, reapplies every theme item of the editor and then dismisses the alert with false. The
 * chat_wallpaper item on a non-dark theme is applied with true. Every other item is applied with
 * its first option.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.ui.ThemeEditorView;

public final class EditorAlertClickListener implements View.OnClickListener {
    public final ThemeEditorView.EditorAlert alert;

    public EditorAlertClickListener(ThemeEditorView.EditorAlert editorAlert) {
        this.alert = editorAlert;
    }

    @Override
    public final void onClick(View view) {
        ThemeEditorView.EditorAlert editorAlert = this.alert;
        for (int i = 0; i < editorAlert.themeEditorView.items.size(); i++) {
            ThemeItem themeItem = editorAlert.themeEditorView.items.get(i);
            if (themeItem.key.equals("chat_wallpaper") && !ThemeColors.isDarkTheme()) {
                themeItem.apply(themeItem.target, true);
            } else {
                // Each item's options array must hold at least one entry.
                themeItem.apply(themeItem.target, themeItem.options[0]);
            }
        }
        editorAlert.dismiss(false);
    }
}
