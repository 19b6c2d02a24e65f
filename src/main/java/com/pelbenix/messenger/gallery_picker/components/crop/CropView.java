/*
 * Stacks three full-size children, from bottom to top a black back view, the library's
 * CropImageView and a CropAreaView, then passes all cropping to the library view. setBitmap
 * rotates the bitmap, sets whether the aspect ratio is fixed and replaces the crop state.
 * setAspectRatio and reset pass the lock change to the listener before onChange. getResult asks
 * the library view for the cropped bitmap.
 */
package com.pelbenix.messenger.gallery_picker.components.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The photo crop screen's view: the image (rotated by its EXIF orientation) in a cropping view,
 * over a dark back view; getResult() returns the cropped bitmap.
 */
public class CropView extends FrameLayout {

    public interface Listener {
        void onChange(boolean reset);

        void onAspectLock(boolean enabled);
    }

    /** Position of the image in the crop area. */
    public static class CropState {
        /**
         * Scale starts at 1 and the offset at 0.
         */
        public float scale = 1f;
        public float x;
        public float y;
        public float rotation;

        /**
         * Scales the image by the factor about the focus point, which stays where it is.
         */
        public static void scale(CropState state, float factor, float focusX, float focusY) {
            // Example: x 100, focus 50 and factor 2 give x 150 and scale 2. A point at the focus
            // maps to itself.
            state.scale *= factor;
            state.x = focusX + (state.x - focusX) * factor;
            state.y = focusY + (state.y - focusY) * factor;
        }
    }

    /** The crop frame drawn over the image. */
    public static class CropAreaView extends View {
        /**
         * These flags are only stored.
         */
        public boolean isDragging;
        public boolean frameVisible = true;
        public boolean dimVisible = true;

        public CropAreaView(Context context) {
            super(context);
        }

        public void setFrameVisibility(boolean visible) {
            frameVisible = visible;
        }

        public void setDimVisibility(boolean visible) {
            dimVisible = visible;
        }
    }

    /** Pinch and drag tracking of the image. */
    public static class CropGestureDetector {
        public final ScaleGestureDetector scaleDetector;
        public boolean dragging;

        public CropGestureDetector(Context context) {
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener());
        }
    }

    public final View backView;
    public final CropImageView imageView;
    public final CropAreaView areaView;
    public final CropGestureDetector gestureDetector;
    public CropState state = new CropState();
    private Listener listener;

    public CropView(Context context) {
        super(context);
        backView = new View(context);
        backView.setBackgroundColor(0xff000000);
        // Children added later draw on top, so the area view covers the image and the image covers
        // the black back.
        addView(backView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView = new CropImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        areaView = new CropAreaView(context);
        addView(areaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new CropGestureDetector(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Bottom padding shrinks the space left to the children, keeping the image clear of whatever
     * covers the bottom edge.
     */
    public void setBottomPadding(int padding) {
        setPadding(0, 0, 0, padding);
    }

    public void setBitmap(Bitmap bitmap, int orientation, boolean freeform) {
        // Any multiple of 360, including 0, skips the rotation. Negative values such as -90
        // rotate. Example: 90 degrees turns a 400x300 bitmap into 300x400.
        if (bitmap != null && orientation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        imageView.setImageBitmap(bitmap);
        // The aspect ratio is fixed unless freeform is set.
        imageView.setFixedAspectRatio(!freeform);
        // Replaced rather than edited, so scale and offset start over. The rotation keeps the
        // orientation exactly as given, without reducing it modulo 360.
        state = new CropState();
        state.rotation = orientation;
    }

    public void setAspectRatio(int x, int y) {
        imageView.setAspectRatio(x, y);
        if (listener != null) {
            listener.onAspectLock(true);
            // The listener hears the lock first and then the change, with reset false.
            listener.onChange(false);
        }
    }

    public void reset() {
        // Only unlocks the aspect ratio and reports onChange(true). The bitmap and the crop state
        // are left as they are.
        imageView.setFixedAspectRatio(false);
        if (listener != null) {
            listener.onAspectLock(false);
            listener.onChange(true);
        }
    }

    public void updateMatrix() {
        // Only redraws. Nothing here applies the crop state to the image.
        invalidate();
    }

    public Bitmap getResult() {
        // The result comes from the library view's current crop window, not from the crop state.
        return imageView.getCroppedImage();
    }
}
