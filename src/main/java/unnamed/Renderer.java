package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * Reads the painting back: the part of the drawing inside given bounds as a bitmap of its own.
 */
public class Renderer {
    public final Painting painting;
    public final ImageSize size;

    public Renderer(Painting painting) {
        this.painting = painting;
        this.size = new ImageSize(painting.bitmap.getWidth(), painting.bitmap.getHeight());
    }

    public static class RenderResult {
        public final Bitmap bitmap;

        public RenderResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * The drawing inside the bounds (clipped to the painting); clear also empties the drawing
     * after it is read.
     */
    public RenderResult computeBounds(RectF bounds, boolean clear) {
        Bitmap source = painting.bitmap;
        int left = Math.max(0, (int) bounds.left);
        int top = Math.max(0, (int) bounds.top);
        int right = Math.min(source.getWidth(), (int) Math.ceil(bounds.right));
        int bottom = Math.min(source.getHeight(), (int) Math.ceil(bounds.bottom));
        Bitmap result = Bitmap.createBitmap(source, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
        if (clear) {
            source.eraseColor(android.graphics.Color.TRANSPARENT);
        }
        return new RenderResult(result.copy(Bitmap.Config.ARGB_8888, false));
    }

    /**
     * Frees the bitmap the view showed the drawing in.
     */
    public void release(Bitmap renderTarget) {
        if (renderTarget != null && !renderTarget.isRecycled() && renderTarget != painting.bitmap) {
            renderTarget.recycle();
        }
    }
}
