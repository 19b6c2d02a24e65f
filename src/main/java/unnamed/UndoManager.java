/*
 * Tracks pending undo actions by UUID and reports to a listener, on the UI thread, whether any
 * remain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UndoManager {

    public interface UndoListener {}
    public Map<UUID, Runnable> pendingActions = new HashMap();
    public List<UUID> pendingIds = new ArrayList();
    public UndoListener listener;

    public boolean hasPendingUndo() {
        // True while at least one id is pending; the action map is not consulted.
        return !this.pendingIds.isEmpty();
    }

    public final void notifyUndoChanged() {
        // Posted with delay 0 so the toolbar is only touched on the UI thread.
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UndoListener currentListener = UndoManager.this.listener;
                if (currentListener != null) {
                    // The listener must be a MediaLoader.UndoStateListener; its owner's toolbar
                    // undo button follows the owner's undo manager.
                    MediaLoader.UndoStateListener undoRemover = (MediaLoader.UndoStateListener) currentListener;
                    undoRemover.owner.toolbar.setUndoEnabled(undoRemover.owner.undoManager.hasPendingUndo());
                }
            }
        }, 0);
    }

}
