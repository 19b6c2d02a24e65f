/*
 * Dialog click handler that applies a theme file. It closes the dialog, sets the CHANGE_THEME
 * preference, resets theme colors to their defaults, imports the file under its own name, and
 * posts a refresh for the captured MessageCache.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;

public final class ThemeChangeClickListener implements DialogInterface.OnClickListener {
    public final ChatMediaFragment.MessageCache callback;
    public final File themeFile;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatMediaFragment.MessageCache callback = this.callback;
        File file = this.themeFile;
        // Throws NullPointerException if the callback is null, before the dialog is dismissed.
        callback.getClass();
        dialog.dismiss();
        PrefsManager.getInstance().put("CHANGE_THEME", Boolean.TRUE);
        ThemeColors.setDefaultColors();
        ThemeColors.importTheme(file, file.getName(), false);
        AppUtils.postDelayed(new DelayedRefreshRunnable(callback), 0L);
    }

    public ThemeChangeClickListener(ChatMediaFragment.MessageCache callback, File themeFile) {
        this.callback = callback;
        this.themeFile = themeFile;
    }
}
