/*
 * Runnable that re-initializes the main activity's content with both flags false. The stored
 * context must be a MainActivity, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.ui.ThemeEditorView;

public final class ThemeEditorCloseTask implements Runnable {

    public ThemeEditorCloseTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        int i = ThemeEditorView.EditorAlert.MODE;
        ((MainActivity) context).initContent(false, false);
    }

    public final Context context;
}
