/*
 * Runs face detection on the owner's bitmap. It builds a detector, wraps the bitmap in a frame
 * that carries the owner's rotation, and runs detection. For each face found, it builds a
 * FaceAlignment from the owner's bitmap, image size and mirroring, and collects those that have a
 * midpoint. Every exit passes through the finally block, which releases the detector; that
 * includes early returns and swallowed exceptions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import java.util.ArrayList;

public class FaceDetectionTask implements Runnable {
    public final MediaLoader owner;

    public FaceDetectionTask(MediaLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FaceDetector detector = null;

        try {
            FaceDetector.Builder builder = new FaceDetector.Builder(owner.context);
            builder.setLandmarkType(1);
            builder.setMode(1);
            builder.setTrackingEnabled(false);
            detector = builder.build();
            // A detector that is not operational ends the task here; the finally block still
            // releases it.
            if (!detector.isOperational()) {
                return;
            }
            Frame.Builder frameBuilder = new Frame.Builder();
            Bitmap bitmap = owner.bitmap;
            frameBuilder.setBitmap(bitmap);
            int rotation = owner.rotation;
            // Rotation in degrees mapped to the frame's rotation index (0..3)
            frameBuilder.setRotation(rotation != 90 ? rotation != 180 ? rotation != 270 ? 0 : 3 : 2 : 1);
            Frame frame = frameBuilder.build();

            SparseArray<Face> faces;
            try {
                // Any Throwable from detection ends the task quietly, including Errors that the
                // outer Exception catch would not take.
                faces = detector.detect(frame);
            } catch (Throwable throwable) {
                return;
            }

            ArrayList alignments = new ArrayList();
            ImageSize imageSize = owner.getImageSize();
            // SparseArray keys are face ids, not positions, so each index from 0 to size()-1 is
            // mapped through keyAt before the lookup.
            for (int i = 0; i < faces.size(); i++) {
                Face face = faces.get(faces.keyAt(i));
                FaceAlignment a = new FaceAlignment(face, owner.bitmap, imageSize, owner.isMirrored());

                boolean has_face_midPoint = (a.midPoint != null);
                if (has_face_midPoint) {
                    alignments.add(a);
                }
            }
        } catch (Exception exception) {

        } finally {
            if (detector != null) {
                detector.release();
            }
        }
    }
}
