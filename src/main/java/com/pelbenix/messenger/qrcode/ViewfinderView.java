package com.pelbenix.messenger.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.pelbenix.messenger.R;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.QrCameraManager;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 *
 */
public final class ViewfinderView extends View {

    /**
     * Alpha steps that go up and back down so the laser line pulses; one step per frame.
     */
    public static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    public final Paint paint;
    public final int maskColor;
    public final int resultColor;
    public final int laserColor;
    public final int resultPointColor;
    /**
     * Index into SCANNER_ALPHA, kept in range by the modulo in onDraw.
     */
    public int alphaIndex;
    public List<ResultPoint> possibleResultPoints;
    public List<ResultPoint> lastPossibleResultPoints;
    public QrCameraManager cameraManager;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskColor = AppUtils.getColor(R.color.viewfinder_mask);
        resultColor = AppUtils.getColor(R.color.result_view);
        laserColor = AppUtils.getColor(R.color.viewfinder_laser);
        resultPointColor = AppUtils.getColor(R.color.possible_result_points);
        alphaIndex = 0;
        possibleResultPoints = new ArrayList<>(5);
        lastPossibleResultPoints = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            // Nothing is drawn until both the camera manager and its framing rect are set.
            return; // not ready yet, early draw before done configuring
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(maskColor);
        // Four bands cover everything outside the frame: above, left, right and below. The +1
        // keeps the frame's bottom row and right column unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(laserColor);
        paint.setAlpha(SCANNER_ALPHA[alphaIndex]);
        // Cycles 0..7. With an 80 ms repaint, a full pulse takes 8 × 80 = 640 ms.
        alphaIndex = (alphaIndex + 1) % SCANNER_ALPHA.length;
        // The laser is a 3-pixel-tall bar through the vertical centre of the frame.
        int middle = frame.height() / 2 + frame.top;
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

        Rect previewFrame = cameraManager.getFramingRectInPreview();
        // Maps preview coordinates onto the view. For example, a 600-pixel frame over a 300-pixel
        // preview gives a scale of 2.
        float scaleX = (float) frame.width() / previewFrame.width();
        float scaleY = (float) frame.height() / previewFrame.height();

        List<ResultPoint> currentPossible = possibleResultPoints;
        List<ResultPoint> currentLast = lastPossibleResultPoints;
        int frameLeft = frame.left;
        int frameTop = frame.top;
        // The current points are swapped out for a fresh list, so new points land there. The drawn
        // batch becomes the faded "last" set for the next frame.
        if (currentPossible.isEmpty()) {
            lastPossibleResultPoints = null;
        } else {
            possibleResultPoints = new ArrayList<>(5);
            lastPossibleResultPoints = currentPossible;
            paint.setAlpha(160);
            paint.setColor(resultPointColor);
            // Locked on the list itself, so code that adds points must synchronize on the same
            // list.
            synchronized (currentPossible) {
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            6.0f, paint);
                }
            }
        }
        // The previous batch is drawn smaller and fainter, so each point fades out after one
        // frame.
        if (currentLast != null) {
            paint.setAlpha(80);
            paint.setColor(resultPointColor);
            synchronized (currentLast) {
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                            frameTop + (int) (point.getY() * scaleY),
                            3.0f, paint);
                }
            }
        }

        // Request another update at the animation interval, but only repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(80L,
                frame.left - 6,
                frame.top - 6,
                frame.right + 6,
                frame.bottom + 6);
    }

    public void setCameraManager(QrCameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

}
