/*
 * Casts whatever reaches onResourceReady to Bitmap and sets it on the view held by ViewTarget,
 * which must be an ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a {@link android.graphics.Bitmap} in an {@link android.widget.ImageView}.
 */
public class BitmapImageViewTarget extends ViewTarget{

    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Object resource){
        Bitmap bitmap = (Bitmap) resource;
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
