package unnamed;

/**
 * Runnable that stores the rendered stroke's width and clears the reset flag.
 */
public class StrokeResetRunnable implements Runnable {
    public final StrokeUpdateRunnable owner;

    public StrokeResetRunnable(StrokeUpdateRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StrokeRenderer renderer = owner.renderer;
        // The width rendered by this stroke becomes the starting width for the next one.
        renderer.lastWidth = owner.stroke.width;
        renderer.resetRequested = false;
    }
}
