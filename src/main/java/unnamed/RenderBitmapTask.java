/*
 * Renders the paint canvas to a bitmap on whatever thread runs this Runnable and hands the result
 * to a waiting thread. The shared one-slot array carries the bitmap. The semaphore tells the
 * waiter that the slot is filled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.pelbenix.messenger.gallery_picker.components.paint.RenderView;

import java.util.concurrent.Semaphore;

public class RenderBitmapTask implements Runnable {
    public final RenderView.Holder owner;
    public final Bitmap[] outputBitmaps;
    public final Semaphore doneSignal;

    /**
     * The caller owns both the array and the semaphore. It reads slot 0 after acquiring a permit.
     */
    public RenderBitmapTask(RenderView.Holder owner, Bitmap[] outputBitmaps, Semaphore doneSignal) {
        this.owner = owner;
        this.outputBitmaps = outputBitmaps;
        this.doneSignal = doneSignal;
    }

    @Override
    public void run() {
        // The bounds cover the renderer's full size, from (0,0) to (width,height), and are passed
        // with the flag false.
        Renderer.RenderResult finalResult = owner.renderView.renderer.computeBounds(
                new RectF(0, 0, owner.renderView.renderer.size.width, owner.renderView.renderer.size.height),
                false);
        outputBitmaps[0] = finalResult.bitmap;
        // The release comes after the write. Because a semaphore release happens-before the
        // matching acquire, the waiter sees the bitmap.
        doneSignal.release();
    }
}
