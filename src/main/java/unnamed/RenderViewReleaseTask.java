/*
 * Releases a RenderView's render target through its renderer, then queues a
 * RenderThreadShutdownTask on the render thread and clears the view's thread field.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.components.paint.RenderView;

public class RenderViewReleaseTask implements Runnable {
    public final RenderView view;

    public RenderViewReleaseTask(RenderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        RenderView view = this.view;
        view.renderer.release(view.renderTarget);
        // The thread is read into a local before the field is nulled, so the shutdown task can
        // still be posted to it.
        RenderView.RenderThread handler = this.view.renderThread;
        handler.postRunnable(new RenderThreadShutdownTask(handler), 0L);
        this.view.renderThread = null;
    }
}
