/*
 * Runs zxing decoding of camera preview frames on a dedicated looper thread. The constructor
 * builds the decode hints once. run creates a DecodeHandler on this thread and then releases a
 * latch, so getHandler blocks until the handler exists. Each decode message carries YUV bytes plus
 * width and height; the frame is cropped to the fragment's framing rectangle and decoded. The
 * outcome goes to the fragment's captureHandler as decode_succeeded with a JPEG thumbnail, or as
 * decode_failed. A quit message stops the handler and its looper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.pelbenix.messenger.R;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {
    public final ScanFragment fragment;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(ScanFragment fragment, Collection<BarcodeFormat> decodeFormats,
                        Map<DecodeHintType, ?> baseHints, String characterSet,
                        ResultPointCallback resultPointCallback) {
        this.fragment = fragment;
        if (baseHints != null)
            hints.putAll(baseHints);
        // A null or empty format collection falls back to QR codes alone.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null)
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    /**
     * Waits until run has assigned the handler. If the wait is interrupted, it returns whatever
     * handler holds at that moment, which may still be null.
     */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ignored) {
        }
        return handler;
    }

    @Override
    public void run() {
        // Looper.prepare must come before creating the Handler, which binds to this thread's
        // looper. countDown follows the assignment so that getHandler sees the handler.
        Looper.prepare();
        handler = new DecodeHandler();
        handlerInitLatch.countDown();
        Looper.loop();
    }

    final class DecodeHandler extends Handler {
        private final MultiFormatReader reader = new MultiFormatReader();
        /**
         * Cleared on quit, so messages still queued after that are ignored.
         */
        private boolean running = true;

        DecodeHandler() {
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (!running)
                return;
            if (message.what == R.id.decode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.quit) {
                running = false;
                Looper.myLooper().quit();
            }
        }

        private void decode(byte[] data, int width, int height) {
            Result rawResult = null;
            PlanarYUVLuminanceSource source = null;
            // A null rectangle leaves source null, and the frame ends as decode_failed.
            Rect rect = fragment.cameraManager.getFramingRectInPreview();
            if (rect != null) {
                try {
                    source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                            rect.width(), rect.height(), false);
                } catch (IllegalArgumentException e) {
                    source = null;
                }
            }
            if (source != null) {
                try {
                    rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException re) {
                    // no code in this frame
                } finally {
                    // Resets the reader after every frame, whether or not a code was found, so no
                    // state carries into the next frame.
                    reader.reset();
                }
            }
            Handler resultHandler = fragment.captureHandler;
            // Without a capture handler, the result is dropped.
            if (resultHandler == null)
                return;
            if (rawResult != null) {
                Message message = Message.obtain(resultHandler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                // source cannot be null here, because rawResult is only set when source was built.
                int[] pixels = source.renderThumbnail();
                int thumbnailWidth = source.getThumbnailWidth();
                int thumbnailHeight = source.getThumbnailHeight();
                Bitmap bitmap = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth, thumbnailHeight, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Compresses the thumbnail as JPEG at quality 50 to keep the byte array in the
                // Bundle small.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                bundle.putByteArray("barcode_bitmap", out.toByteArray());
                // Thumbnail width over crop width. For example, a 240-pixel thumbnail of a
                // 480-pixel crop gives 0.5.
                bundle.putFloat("barcode_scaled_factor", (float) thumbnailWidth / source.getWidth());
                message.setData(bundle);
                message.sendToTarget();
            } else {
                Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
            }
        }
    }
}
