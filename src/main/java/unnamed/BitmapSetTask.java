/*
 * Hands a bitmap to an image view when run, so the assignment can be posted to another thread. A
 * null view is skipped, and a null bitmap is passed on as is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapSetTask implements Runnable {
    public final ImageView imageView;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        ImageView imageView = this.imageView;
        Bitmap bitmap = this.bitmap;
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public BitmapSetTask(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
}
