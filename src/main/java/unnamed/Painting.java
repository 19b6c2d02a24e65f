package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.pelbenix.messenger.gallery_picker.components.paint.RenderView;

import java.util.List;

/**
 * The drawing of the paint screen: a bitmap of the photo's size that strokes are painted into,
 * on the render thread (renderQueue).
 */
public class Painting {
    public final Bitmap bitmap;
    public final RenderView.RenderThread renderQueue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Painting(int width, int height, RenderView.RenderThread renderQueue) {
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.renderQueue = renderQueue;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Paints the stroke's points as a line of its colour and weight; clear first empties the
     * drawing.
     */
    public void paintStroke(BrushStroke stroke, boolean clear) {
        Canvas canvas = new Canvas(bitmap);
        if (clear) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        paint.setColor(stroke.color);
        paint.setStrokeWidth(Math.max(1f, stroke.weight));
        List<Vector3> points = stroke.points;
        for (int i = 0; i < points.size(); i++) {
            Vector3 from = points.get(i > 0 ? i - 1 : i);
            Vector3 to = points.get(i);
            canvas.drawLine((float) from.coordX, (float) from.coordY, (float) to.coordX, (float) to.coordY, paint);
        }
        stroke.width = stroke.weight;
    }
}
