/*
 * Delivers a visibility change to the callback's outer object when run. The change is dropped
 * unless isVisible is still true at that moment.
 */
package unnamed;

public final class VisibilityUpdateTask implements Runnable {
    public final ChatState.VisibilityCallback target;

    public final boolean visible;

    public VisibilityUpdateTask(ChatState.VisibilityCallback target, boolean visible) {
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        ChatState.VisibilityCallback callback = this.target;
        boolean visible = this.visible;
        if (callback.outer.isVisible()) {
            callback.outer.onVisibilityUpdate(visible);
        }
    }
}
