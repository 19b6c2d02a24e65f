/*
 * Derives alignment values from a detected face's landmarks after mapping them from bitmap pixels
 * into the target ImageSize. The constructor picks four landmark types by number and scales each
 * one through normalizePoint. From the two eye points it sets midPoint, eyeDistance and rollAngle;
 * from the two mouth points it sets secondMidPoint. When a pair is missing, its fields stay null
 * or 0, so callers must check midPoint and secondMidPoint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

public class FaceAlignment {
    public PointF midPoint;
    public float eyeDistance;
    public float rollAngle;
    public PointF secondMidPoint;

    public FaceAlignment(Face face, Bitmap bitmap, ImageSize imageSize, boolean rotated) {
        PointF leftEye = null;
        PointF rightEye = null;
        PointF leftMouth = null;
        PointF rightMouth = null;
        for (Landmark landmark : face.getLandmarks()) {
            PointF position = landmark.getPosition();
            int type = landmark.getType();
            if (type == 4) {
                leftEye = normalizePoint(position, bitmap, imageSize, rotated);
            } else if (type == 5) {
                leftMouth = normalizePoint(position, bitmap, imageSize, rotated);
            } else if (type == 10) {
                rightEye = normalizePoint(position, bitmap, imageSize, rotated);
            } else if (type == 11) {
                rightMouth = normalizePoint(position, bitmap, imageSize, rotated);
            }
        }

        // Both eye points are required; with only one present, midPoint stays null and rollAngle
        // stays 0.
        if (leftEye != null && rightEye != null) {
            float leftX = leftEye.x;
            float rightX = rightEye.x;
            float leftY = leftEye.y;
            float rightY = rightEye.y;
            // The midpoint is the plain average; for example, eyes at (40,50) and (60,50) give
            // (50,50) and an eyeDistance of 20.
            this.midPoint = new PointF(rightX * 0.5F + leftX * 0.5F, rightY * 0.5F + leftY * 0.5F);
            eyeDistance = (float) Math.hypot(rightX - leftX, rightY - leftY);
            // pi is added to atan2 of the eye vector before converting to degrees. For a level
            // pair with the right eye at larger x, atan2(0,20)=0, so rollAngle is 180.
            this.rollAngle = (float) Math.toDegrees(Math.atan2(rightEye.y - leftEye.y, rightEye.x - leftEye.x)
                    + 3.141592653589793);
            float angle = (float) Math.toRadians(this.rollAngle - 90.0F);
            float centerX = this.midPoint.x;
            Math.cos(angle);
            float centerY = this.midPoint.y;
            Math.sin(angle);
        }

        // The mouth midpoint is averaged the same way as the eyes; its angle uses rollAngle, which
        // is 0 if the eyes were missing.
        if (leftMouth != null && rightMouth != null) {
            float halfLeftX = leftMouth.x * 0.5F;
            float centerX = rightMouth.x * 0.5F + halfLeftX;
            float halfLeftY = leftMouth.y * 0.5F;
            float centerY = rightMouth.y * 0.5F + halfLeftY;
            this.secondMidPoint = new PointF(centerX, centerY);
            float angle = (float) Math.toRadians(this.rollAngle + 90.0F);
            float pointX = this.secondMidPoint.x;
            Math.cos(angle);
            float pointY = this.secondMidPoint.y;
            Math.sin(angle);
        }
    }

    /**
     * Swaps the bitmap's width and height when rotated, then scales linearly. For example, x 100
     * in a 200-wide bitmap with imageSize.width 400 maps to 200; a zero bitmap side yields
     * infinity or NaN.
     */
    public final PointF normalizePoint(PointF point, Bitmap bitmap, ImageSize imageSize, boolean rotated) {
        float width = rotated ? bitmap.getHeight() : bitmap.getWidth();
        float height = rotated ? bitmap.getWidth() : bitmap.getHeight();
        return new PointF(imageSize.width * point.x / width, imageSize.height * point.y / height);
    }
}
