/*
 * Applies the edited theme, records that the theme list screen should open after the restart,
 * saves the current theme's name, schedules a restart and closes the editor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.pelbenix.messenger.ui.ThemeEditorView;

public final class ThemeApplyClickListener implements View.OnClickListener {
    public final Context context;
    public final ThemeEditorView.EditorAlert editor;

    public ThemeApplyClickListener(ThemeEditorView.EditorAlert editorAlert, Context context) {
        this.editor = editorAlert;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ThemeColors.applyTheme(this.editor.themeEditorView.editedTheme);
        Preferences.getInstance().put("LAUNCH_CHANGE_THEMES_FRAGMENT", Boolean.TRUE);
        ThemeColors.saveTheme(this.editor.themeEditorView.currentTheme.name);
        AppUtils.runOnUiThread(new RestartRunnable(this.context), 0);
        // The dismiss listener is cleared before dismissing, so closing the editor here does not
        // trigger it.
        this.editor.setOnDismissListener(null);
        this.editor.dismiss();
    }
}
