/*
 * Runs a barcode scanning loop on the looper of the thread that creates it. It owns a
 * DecodeThread, asks the camera manager to deliver preview frames to that thread's handler, and
 * reacts to the outcome messages sent back. State is PREVIEW while a frame is out for decoding and
 * SUCCESS at start or after a result, and a new frame is requested from restartPreviewAndDecode
 * only in SUCCESS. Successful decodes go to the ScanFragment with the barcode bitmap, failures
 * immediately request another frame, and a return message forwards the result Intent and closes
 * the scanner.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.Map;

public final class ScanResultHandler extends Handler {

    /**
     * Written from handleMessage and restartPreviewAndDecode; it decides whether a restart may
     * request a new frame.
     */
    public State state;
    public final QrCameraManager cameraManager;
    public final DecodeThread decodeThread;
    public static final String TAG = ScanResultHandler.class.getSimpleName();

    public final ScanFragment fragment;

    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    public ScanResultHandler(ScanFragment fragment, Collection<BarcodeFormat> decodeFormats,
                      Map<DecodeHintType,?> baseHints, String characterSet,
                      QrCameraManager cameraManager) {
        this.fragment = fragment;
        decodeThread = new DecodeThread(fragment, decodeFormats, baseHints, characterSet,
                new ViewfinderResultCallback(fragment.binding.viewfinderView));
        decodeThread.start();
        // SUCCESS is set before restartPreviewAndDecode below so that its guard lets the first
        // frame request through.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        this.cameraManager = cameraManager;
        // Preview is started under the camera manager's lock and only when a camera exists and is
        // not already previewing, so a running preview is not started twice. Each start also
        // creates a new AutoFocusManager for that camera.
        synchronized (cameraManager) {
            Camera camera = cameraManager.camera;
            if (camera != null && !cameraManager.previewing) {
                camera.startPreview();
                cameraManager.previewing = true;
                cameraManager.autoFocusManager = new AutoFocusManager(cameraManager.context, cameraManager.camera);
            }
        }
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.restart_preview:
                 restartPreviewAndDecode();
                break;
            case R.id.decode_succeeded:
                state = State.SUCCESS;
               Bundle bundle = message.getData();
                Bitmap barcode = null;
                float scaleFactor = 1.0f;
                // With no bundle, the barcode stays null and the scale factor stays 1.0f; the
                // fragment still receives the Result.
                if (bundle != null) {
                    byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
                    if (compressedBitmap != null) {
                        barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                        // Mutable copy:
                        barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
                    }
                    scaleFactor = bundle.getFloat("barcode_scaled_factor");
                }

                fragment.handleDecode((Result) message.obj, barcode);
                break;
            case R.id.decode_failed:
                // We're decoding as fast as possible, so when one decode fails, start another.
                state = State.PREVIEW;
                // The next frame goes straight to the decode thread's handler under the decode id,
                // which keeps the loop going until a decode succeeds.
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;
            case R.id.return_scan_result:
                Intent intent = (Intent) message.obj;
                // The text under "SCAN_RESULT_TEXT" is copied to the "result" extra before
                // delivery.
                intent.putExtra("result", intent.getStringExtra("SCAN_RESULT_TEXT"));
                // Routing uses the same "REQUEST_CODE" argument in every case. If there is no
                // parent fragment, the result goes to resultTarget. Otherwise it goes to the
                // target fragment if one is set, or else to the parent fragment.
                if(fragment.getParentFragment() == null)
                    fragment.resultTarget.onActivityResult(fragment.getArguments()
                            .getInt("REQUEST_CODE"), Activity.RESULT_OK,
                            intent);
                else if(fragment.getTargetFragment() != null)
                    fragment.getTargetFragment().onActivityResult(fragment.getArguments().getInt
                            ("REQUEST_CODE"), Activity.RESULT_OK, intent);
                else
                    fragment.getParentFragment().onActivityResult(fragment.getArguments().getInt
                            ("REQUEST_CODE"), Activity.RESULT_OK, intent);
                // Reached after every one of the three delivery paths, so the scanner closes once
                // the result is handed over.
                fragment.closeScanner();
                break;
            default:
                break;
        }
    }

    public final void restartPreviewAndDecode() {
        // Requests made while a frame is already out (PREVIEW) are ignored, so repeated restart
        // messages do not queue extra frames.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            View viewFinderView = fragment.binding.viewfinderView;
            // The viewfinder is invalidated so it redraws as soon as a new scan round starts.
            viewFinderView.invalidate();
        }
    }

}
