// Stand-in for the edmodo cropper's image view (library not served): shows the bitmap and crops
// the rectangle the user drags over it (from the touch-down point to the lift point, held to the
// set aspect ratio when fixed); before any drag, the largest centred area of the set aspect ratio
// (the whole image when the ratio is free); an oval shape masks the crop to an oval. Only the
// members the app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    /** Crop-complete listener. */
    public interface e {
        void a(CropImageView view, b result);
    }

    /** Crop result; c is the cropped bitmap, null when cropping failed. */
    public static class b {
        public final Bitmap c;
        public final Exception error;

        public b(Bitmap bitmap, Exception error) {
            this.c = bitmap;
            this.error = error;
        }
    }

    /** Crop overlay: the aspect ratio parts. */
    public static class CropOverlay {
        public int aspectRatioX = 1;
        public int aspectRatioY = 1;

        public void setAspectRatioX(int x) {
            aspectRatioX = x;
        }

        public void setAspectRatioY(int y) {
            aspectRatioY = y;
        }
    }

    public final CropOverlay c_2 = new CropOverlay();
    private final ImageView imageView;
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private CropShape cropShape = CropShape.RECTANGLE;
    private e listener;
    private Rect cropRect;
    private float downX, downY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropRect = null;
        imageView.setImageBitmap(bitmap);
    }

    /** Dragging over the image chooses the crop rectangle. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // No crop window or handles are drawn, and each drag sets a new rectangle from its start
        // point, unlike the library, whose window the user moves and resizes.
        float[] p = {event.getX(), event.getY()};
        Matrix toBitmap = new Matrix();
        p[0] -= imageView.getLeft() + imageView.getPaddingLeft();
        p[1] -= imageView.getTop() + imageView.getPaddingTop();
        imageView.getImageMatrix().invert(toBitmap);
        toBitmap.mapPoints(p);
        float x = Math.max(0, Math.min(bitmap.getWidth(), p[0]));
        float y = Math.max(0, Math.min(bitmap.getHeight(), p[1]));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
            return true;
        }
        float w = Math.abs(x - downX);
        float h = Math.abs(y - downY);
        if (fixedAspectRatio && c_2.aspectRatioX > 0 && c_2.aspectRatioY > 0) {
            if (w * c_2.aspectRatioY > h * c_2.aspectRatioX) {
                w = h * c_2.aspectRatioX / c_2.aspectRatioY;
            } else {
                h = w * c_2.aspectRatioY / c_2.aspectRatioX;
            }
        }
        int left = Math.round(x < downX ? downX - w : downX);
        int top = Math.round(y < downY ? downY - h : downY);
        if (Math.round(w) > 0 && Math.round(h) > 0) {
            cropRect = new Rect(left, top, left + Math.round(w), top + Math.round(h));
        }
        return true;
    }

    public void setAspectRatio(int x, int y) {
        c_2.setAspectRatioX(x);
        c_2.setAspectRatioY(y);
        fixedAspectRatio = true;
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
    }

    public void setOnCropImageCompleteListener(e listener) {
        this.listener = listener;
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = w;
        int ch = h;
        if (fixedAspectRatio && c_2.aspectRatioX > 0 && c_2.aspectRatioY > 0) {
            if ((long) w * c_2.aspectRatioY > (long) h * c_2.aspectRatioX) {
                cw = (int) ((long) h * c_2.aspectRatioX / c_2.aspectRatioY);
            } else {
                ch = (int) ((long) w * c_2.aspectRatioY / c_2.aspectRatioX);
            }
        }
        Bitmap cropped = cropRect != null
                ? Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cw = cropRect.width(), ch = cropRect.height())
                : Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (cropShape != CropShape.OVAL) {
            return cropped;
        }
        Bitmap oval = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, cw, ch), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    /**
     * Crops on the calling thread and calls the listener before returning, unlike the library,
     * which crops in a background task and reports later.
     */
    public void getCroppedImageAsync() {
        Bitmap result = null;
        Exception error = null;
        try {
            result = getCroppedImage();
        } catch (Exception ex) {
            error = ex;
        }
        if (listener != null) {
            listener.a(this, new b(result, error));
        }
    }
}
