package unnamed;

/**
 * Runnable that forwards a stroke update to the UI thread.
 */
public class StrokeUpdateRunnable implements Runnable {
    public final StrokeRenderer renderer;
    public final BrushStroke stroke;

    public StrokeUpdateRunnable(StrokeRenderer renderer, BrushStroke stroke) {
        this.renderer = renderer;
        this.stroke = stroke;
    }

    @Override
    public void run() {
        // Runs on the render queue and hands the state update to the UI thread, since
        // StrokeRenderer fields are read there.
        AppUtils.runOnUIThread(new StrokeResetRunnable(this), 0L);
    }
}
