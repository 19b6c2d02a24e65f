package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.demo.cell.BaseCell;

import java.io.File;

public final class ThemeFileImportClickListener
        implements DialogInterface.OnClickListener {

    public final CellListener task;

    public final File themeFile;

    public final BaseCell cell;

    public ThemeFileImportClickListener(CellListener task, File themeFile, BaseCell baseCell) {
        this.task = task;
        this.themeFile = themeFile;
        this.cell = baseCell;
    }

    @Override
    public final void onClick(DialogInterface dlg, int n) {
        CellListener       task      = this.task;
        File               themeFile = this.themeFile;
        BaseCell           baseCell  = this.cell;
        task.getClass();
        dlg.dismiss();
        // The CHANGE_THEME flag is stored before the theme is reset and the file applied; the
        // activity refresh is posted after both.
        Preferences.getInstance().put("CHANGE_THEME", Boolean.TRUE);
        ThemeColors.setDefaultColors();
        // The name passed to importTheme comes from the file info of the cell's message.
        ThemeColors.importTheme(themeFile, baseCell.message.fileModel.getFilename(), false);
        AppUtils.runOnUiThread(new ActivityRefreshTask(task), 0L);
    }
}
