/*
 * Tells the app instance to drop the view holder registered under the cell's message download id.
 * The cell must hold a non-null message.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.BaseCell;

public final class DetachTask implements Runnable {
    public final BaseCell cell;

    public DetachTask(BaseCell cell) {
        this.cell = cell;
    }

    @Override
    public void run() {
        SmsApp.instance.removeViewHolder(cell.message.downloadId);
    }
}
