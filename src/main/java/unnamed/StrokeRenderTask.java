package unnamed;

/**
 * Paints one stroke into the painting on the render thread, then runs the follow-up
 * (StrokeUpdateRunnable).
 */
public class StrokeRenderTask implements Runnable {
    public final Painting painting;
    public final BrushStroke stroke;
    public final boolean clear;
    public final Runnable onDone;

    public StrokeRenderTask(Painting painting, BrushStroke stroke, boolean clear, Runnable onDone) {
        this.painting = painting;
        this.stroke = stroke;
        this.clear = clear;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        painting.paintStroke(stroke, clear);
        if (onDone != null) {
            onDone.run();
        }
    }
}
