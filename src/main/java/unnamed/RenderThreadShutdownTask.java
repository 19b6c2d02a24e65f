package unnamed;

import com.pelbenix.messenger.gallery_picker.components.paint.RenderView;

/**
 * Ends the paint screen's render thread once the work before it has run.
 */
public class RenderThreadShutdownTask implements Runnable {
    public final RenderView.RenderThread thread;

    public RenderThreadShutdownTask(RenderView.RenderThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.quit();
    }
}
