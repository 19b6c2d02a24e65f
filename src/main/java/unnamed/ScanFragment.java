/*
 * Hosts a barcode and QR scanning screen. newInstance writes a square scan size into the
 * arguments. onResume builds a fresh camera manager, reads formats, hints, framing size and other
 * options from those arguments, and opens the camera once the preview surface exists, either
 * directly or through surfaceCreated, by way of initCamera, which creates the ScanResultHandler.
 * handleDecode packs a decoded Result into an Intent and posts it to that handler. onPause stops
 * the preview, asks the decode thread to quit, unregisters the battery receiver and the light
 * listener, and releases the camera. rawResultMode is static, so the last newInstance call sets it
 * for every instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class ScanFragment extends BaseFragment implements SurfaceHolder.Callback {
    /**
     * Set by newInstance from "parseRawResult". When true, handleDecode puts a ParsedResultHolder
     * in SCAN_RESULT instead of the display text.
     */
    public static boolean rawResultMode = false;
    public MainActivity activity;
    public QrScannerBindingBase binding;
    public QrCameraManager cameraManager;
    public ScanResultHandler captureHandler;
    /**
     * A result waiting for a handler. sendPendingResult forwards it when captureHandler exists and
     * clears it in every case.
     */
    public Result lastResult;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera at once and waiting for the callback, and onPause uses it to decide whether to
     * remove that callback.
     */
    public boolean hasSurface;
    public BatteryMonitor batteryManager;
    public OrientationMonitor orientationManager;
    /**
     * A null value means the arguments gave no restriction. These three values are handed to
     * ScanResultHandler when initCamera creates it.
     */
    public /* Nullable */ Collection<BarcodeFormat> decodeFormats;
    public /* Nullable */ Map<DecodeHintType, ?> decodeHints;
    public /* Nullable */ String characterSet;
    /**
     * Copied into every result Intent as "msg_server_id". It stays 0 unless the arguments carry
     * that key.
     */
    public long messageServerId = 0L;
    /**
     * Gets the scan result when the scanner has no parent fragment.
     */
    public androidx.fragment.app.Fragment resultTarget;

    public static ScanFragment newInstance(Bundle args) {
        // Square scan area: 70% of the screen width, at most 600.
        long size = Math.round(AppUtils.displaySize.x * 0.7);
        // Example: a display width of 1080 gives round(756.0) = 756, which is over 600, so both
        // sides become 600. A width of 720 gives 504 for both sides.
        int SCAN_WIDTH = (int) (size > 600L ? 600L : Math.round(AppUtils.displaySize.x * 0.7));
        int SCAN_HEIGHT = (int) (Math.round(AppUtils.displaySize.x * 0.7) > 600L ? 600L : Math.round(AppUtils.displaySize.x * 0.7));
        // The caller's bundle is changed in place and must not be null. The static rawResultMode
        // is updated before the fragment exists.
        args.putInt("SCAN_WIDTH", SCAN_WIDTH);
        args.putInt("SCAN_HEIGHT", SCAN_HEIGHT);
        rawResultMode = args.getBoolean("parseRawResult", false);
        ScanFragment fragment = new ScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast requires the host to be a MainActivity; any other Activity throws
            // ClassCastException here.
            activity = (MainActivity) context;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            AppUtils.setWindowMode(getActivity(), false);
        }
    }

    @Override
    public void onDetach() {
        // Removes the keep-screen-on flag that onAttach added.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // onResume and onPause use the binding and both monitors, so they depend on onCreateView
        // having run first.
        binding = DataBindingUtil.inflate(inflater, R.layout.qr_barcode_capture, container, false);
        activity.getRequestedOrientation();
        hasSurface = false;
        batteryManager = new BatteryMonitor(activity);
        orientationManager = new OrientationMonitor(activity);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        LayoutHelper.logPageView(getActivity(), AnalyticsEvent.QR_Capture_pg);

        // A new camera manager is made on every resume. onPause releases the camera held by
        // whichever manager is current.
        cameraManager = new QrCameraManager(activity.getApplication());
        binding.viewfinderView.setCameraManager(cameraManager);
        binding.text.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.text.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        // Cleared so that initCamera creates a new ScanResultHandler for this resume.
        captureHandler = null;
        binding.text.setText(R.string.QRcodeDet);
        binding.text.setVisibility(View.VISIBLE);
        binding.viewfinderView.setVisibility(View.VISIBLE);
        SurfaceHolder surfaceHolder = binding.previewView.getHolder();
        if (hasSurface) {
            // The surface already exists, so surfaceCreated() won't be called; init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // The light sensor is only listened to in automatic front light mode.
        orientationManager.cameraManager = cameraManager;
        if (FrontLightMode.readPref(PreferenceManager.getDefaultSharedPreferences(orientationManager.context)) == FrontLightMode.AUTO) {
            SensorManager sensorManager = (SensorManager) orientationManager.context.getSystemService(Context.SENSOR_SERVICE);
            Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            orientationManager.lightSensor = lightSensor;
            // A device without a light sensor gets no listener. onPause checks lightSensor for
            // null before unregistering.
            if (lightSensor != null) {
                sensorManager.registerListener(orientationManager, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // Each resume registers this receiver once, and each onPause unregisters it once.
        batteryManager.context.registerReceiver(batteryManager.powerStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        batteryManager.onHandleDecode();

        // extras and getArguments() are the same bundle. When there are no arguments, the whole
        // block below is skipped, and decodeFormats and characterSet stay null.
        Bundle extras = getArguments();
        decodeFormats = null;
        characterSet = null;

        if (getArguments() != null) {
            String scanFormats = extras.getString("SCAN_FORMATS");
            // SCAN_FORMATS is split with COMMA_PATTERN into format names. Without that key,
            // formatNames is null and the formats come from SCAN_MODE.
            Iterable<String> formatNames = scanFormats != null
                    ? Arrays.asList(DecodeFormatManager.COMMA_PATTERN.split(scanFormats)) : null;
            String scanMode = extras.getString("SCAN_MODE");
            Collection<BarcodeFormat> formats;
            // Labeled block. A list of names that all parse breaks out with its EnumSet. Otherwise
            // formats comes from SCAN_MODE, and an unknown or missing mode leaves it null.
            parseFormats:
            {
                if (formatNames != null) {
                    formats = EnumSet.noneOf(BarcodeFormat.class);
                    try {
                        for (String formatName : formatNames) {
                            // valueOf needs an exact constant name. One bad name, such as the
                            // second one in "QR_CODE,FOO", throws and discards the whole list,
                            // including names already added.
                            formats.add(BarcodeFormat.valueOf(formatName));
                        }
                        break parseFormats;
                    } catch (IllegalArgumentException e) {
                        // Unknown format name: fall back to the scan mode.
                    }
                }
                if (scanMode != null) {
                    if ("PRODUCT_MODE".equals(scanMode)) {
                        formats = DecodeFormatManager.PRODUCT_FORMATS;
                    } else if ("QR_CODE_MODE".equals(scanMode)) {
                        formats = DecodeFormatManager.QR_CODE_FORMATS;
                    } else if ("DATA_MATRIX_MODE".equals(scanMode)) {
                        formats = DecodeFormatManager.DATA_MATRIX_FORMATS;
                    } else if ("ONE_D_MODE".equals(scanMode)) {
                        formats = DecodeFormatManager.ONE_D_FORMATS;
                    } else {
                        formats = null;
                    }
                } else {
                    formats = null;
                }
            }
            decodeFormats = formats;

            EnumMap<DecodeHintType, Object> hints = null;
            // Fragments built by newInstance always carry SCAN_WIDTH and SCAN_HEIGHT, so they
            // always get a map, which may be empty.
            if (!extras.isEmpty()) {
                hints = new EnumMap<>(DecodeHintType.class);
                for (DecodeHintType type : DecodeHintType.values()) {
                    // Character set, result point callback and formats are not taken from the arguments.
                    if (type != DecodeHintType.CHARACTER_SET && type != DecodeHintType.NEED_RESULT_POINT_CALLBACK
                            && type != DecodeHintType.POSSIBLE_FORMATS) {
                        String hintName = type.name();
                        if (extras.containsKey(hintName)) {
                            // Void-typed hints are flags: the key being present is enough to store
                            // TRUE, and the bundle value is ignored.
                            if (type.getValueType().equals(Void.class)) {
                                hints.put(type, Boolean.TRUE);
                            } else {
                                Object hintValue = extras.get(hintName);
                                // A value of the wrong type is skipped without error; for example,
                                // an Integer given for a hint whose value type is String is not
                                // stored.
                                if (type.getValueType().isInstance(hintValue)) {
                                    hints.put(type, hintValue);
                                }
                            }
                        }
                    }
                }
            }
            decodeHints = hints;

            if (extras.containsKey("SCAN_WIDTH") && extras.containsKey("SCAN_HEIGHT")) {
                int width = extras.getInt("SCAN_WIDTH", 0);
                int height = extras.getInt("SCAN_HEIGHT", 0);
                // Sizes of zero or less, including the 0 default from getInt, leave the camera
                // manager's framing unchanged.
                if (width > 0 && height > 0) {
                    cameraManager.setManualFramingRect(width, height);
                }
            }

            // If PROMPT_MESSAGE is present, the prompt shows the Scan_put_QR_code_here string.
            // Otherwise the prompt is hidden, overriding the visible QRcodeDet text set earlier.
            String customPromptMessage = extras.getString("PROMPT_MESSAGE");
            if (customPromptMessage != null) {
                binding.text.setVisibility(View.VISIBLE);
                binding.text.setText(getString(R.string.Scan_put_QR_code_here));
            } else {
                binding.text.setVisibility(View.GONE);
            }

            if (extras.containsKey("msg_server_id")) {
                // The 0 default matches the field's starting value.
                messageServerId = extras.getLong("msg_server_id", 0L);
            }

            characterSet = extras.getString("CHARACTER_SET");
        }
    }

    public final void sendPendingResult(Result source) {
        // With no handler, the pending result is discarded rather than kept for later.
        if (captureHandler == null) {
            lastResult = null;
            return;
        }
        if (lastResult != null) {
            // Message.obtain makes captureHandler the target, decode_succeeded the what, and
            // lastResult the obj.
            Message message = Message.obtain(captureHandler, R.id.decode_succeeded, lastResult);
            captureHandler.sendMessage(message);
        }
        lastResult = null;
    }

    @Override
    public void onPause() {
        // Shutdown runs in this order: mark the handler DONE, stop autofocus and preview under the
        // camera manager's lock, tell the decode thread to quit, and then drop any decode messages
        // still queued.
        ScanResultHandler handler = captureHandler;
        if (handler != null) {
            handler.state = ScanResultHandler.State.DONE;
            QrCameraManager handlerCameraManager = handler.cameraManager;
            synchronized (handlerCameraManager) {
                if (handlerCameraManager.autoFocusManager != null) {
                    handlerCameraManager.autoFocusManager.stopAutoFocus();
                    handlerCameraManager.autoFocusManager = null;
                }
                Camera camera = handlerCameraManager.camera;
                // The preview is stopped only while it is running. The preview callback's handler
                // and message id are cleared at the same time.
                if (camera != null && handlerCameraManager.previewing) {
                    camera.stopPreview();
                    handlerCameraManager.previewCallback.previewHandler = null;
                    handlerCameraManager.previewCallback.previewMessage = 0;
                    handlerCameraManager.previewing = false;
                }
            }
            // Ask the decode thread to quit and wait for it briefly.
            Message.obtain(handler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                // Waits at most 500 ms. An interrupt only ends the wait, and the shutdown
                // continues.
                handler.decodeThread.join(500L);
            } catch (InterruptedException e) {
            }
            // Removes success and failure messages that the decode thread posted before it quit.
            handler.removeMessages(R.id.decode_succeeded);
            handler.removeMessages(R.id.decode_failed);
            captureHandler = null;
        }
        batteryManager.onDestroy();
        // Pairs with the registerReceiver call in onResume.
        batteryManager.context.unregisterReceiver(batteryManager.powerStatusReceiver);
        // lightSensor is non-null only when onResume registered a listener in AUTO mode, so this
        // branch mirrors that one.
        if (orientationManager.lightSensor != null) {
            ((SensorManager) orientationManager.context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(orientationManager);
            orientationManager.cameraManager = null;
            orientationManager.lightSensor = null;
        }
        // The camera is released under the same lock that initCamera uses for its open check. The
        // cached framing rects are cleared along with it.
        synchronized (cameraManager) {
            Camera camera = cameraManager.camera;
            if (camera != null) {
                camera.release();
                cameraManager.camera = null;
                cameraManager.framingRect = null;
                cameraManager.framingRectInPreview = null;
            }
        }
        // If the surface never appeared, the callback added in onResume is still installed.
        // Removing it stops a late surfaceCreated from opening the camera while paused.
        if (!hasSurface) {
            binding.previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    public void closeFragment() {
        // With no parent fragment, this pops the activity back stack. When nested, it pops the
        // parent's child stack and first logs a main-page event if the activity holds more than
        // one fragment and the first is a ChatListFragment.
        if (getParentFragment() == null) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            if (activity.getSupportFragmentManager().getFragments().size() > 1 && activity.getSupportFragmentManager().getFragments().get(0) instanceof ChatListFragment) {
                LayoutHelper.logScreenEvent(activity, AnalyticsEvent.main_pg, AppUtils.getScreenParams());
            }

            // A ComposeFragment parent is told of the close only after its child stack is popped.
            if (getParentFragment() instanceof ComposeFragment) {
                getParentFragment().getChildFragmentManager().popBackStack();
                ((ComposeFragment) getParentFragment()).onChildFragmentClosed();
            } else {
                getParentFragment().getChildFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Reverses the setWindowMode(..., false) call made in onAttach.
        AppUtils.setWindowMode(getActivity(), true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        batteryManager.onDestroy();
        super.onDestroy();
    }

    /**
     * Packs the decoded result into an Intent and posts it to captureHandler as
     * return_scan_result. A null thumbnail or handler throws, and the catch drops the
     * result.
     */
    public void handleDecode(final Result rawResult, Bitmap thumbnail) {
        try {
            batteryManager.onHandleDecode();

            ParsedResult result = ResultParser.parseResult(rawResult);
            Serializable resultHolder = null;
            // In raw mode, SCAN_RESULT carries the ParsedResult wrapped in a ParsedResultHolder;
            // otherwise it carries the display string.
            if (rawResultMode) {
                ParsedResultHolder holder = new ParsedResultHolder();
                resultHolder = holder;
                holder.parsedResult = result;
            }
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra("SCAN_RESULT", rawResultMode ? resultHolder : result.getDisplayResult());
            // The type is sent as the ordinal of the ParsedResultType enum, so a reader maps it
            // back with values()[ordinal].
            intent.putExtra("SCAN_RESULT_TYPE", result.getType().ordinal());
            intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
            intent.putExtra("SCAN_RESULT_TEXT", rawResult.getText());

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] thumbnailData = byteArrayOutputStream.toByteArray();
            // If compress writes nothing, the array is empty and SCAN_RESULT_BYTES is left out.
            if (thumbnailData != null && thumbnailData.length > 0) {
                intent.putExtra("SCAN_RESULT_BYTES", thumbnailData);
            }

            Map<ResultMetadataType,?> metadata = rawResult.getResultMetadata();
            if (metadata != null) {
                if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                    intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(
                            ResultMetadataType.UPC_EAN_EXTENSION).toString());
                }
                // These casts assume zxing's metadata value types. A mismatch throws
                // ClassCastException, which the catch below turns into a dropped result.
                Integer orientation = (Integer) metadata.get(ResultMetadataType.ORIENTATION);
                if (orientation != null) {
                    intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                }
                String ecLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                if (ecLevel != null) {
                    intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                }
                // Each segment gets its own numbered extra; two segments give
                // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                if (byteSegments != null) {
                    int i = 0;
                    for (byte[] byteSegment : byteSegments) {
                        intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                        i++;
                    }
                }
            }

            intent.putExtra("msg_server_id", messageServerId);
            Message message = Message.obtain(captureHandler, R.id.return_scan_result, intent);
            captureHandler.sendMessage(message);
        } catch (Exception e) {
            // A result that fails to be packed is dropped.
        }
    }

    /**
     * Opens the camera at most once per camera manager. It returns early if the camera is already
     * open or if CallPermissionManager refuses camera use. Otherwise it opens the driver on the
     * surface, creates captureHandler if none exists, and flushes any pending result. IOException
     * and RuntimeException from this path show an error dialog instead.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        boolean isOpen;
        // Reads camera under the same lock that onPause uses to release it.
        synchronized (cameraManager) {
            isOpen = cameraManager.camera != null;
        }
        if (isOpen) {
            return;
        }
        try {
            // Without permission, no camera or handler is created and no error dialog is shown.
            if (!CallPermissionManager.getInstance().canUseCamera(activity)) {
                return;
            }
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new ScanResultHandler(this, decodeFormats, decodeHints, characterSet,
                        cameraManager);
            }
            sendPendingResult(null);
        } catch (IOException e) {
            showCameraError();
        } catch (RuntimeException e) {
            showCameraError();
        }
    }

    /**
     * Both confirming and cancelling the dialog are handled by a ScanDialogListener built for the
     * activity.
     */
    public final void showCameraError() {
        AlertDialog dialog = new AlertDialog(activity, 0);
        dialog.title = LocaleHelper.getString(R.string.Error);
        dialog.message = LocaleHelper.getString(R.string.Msg_Cannot_open_Camera);
        dialog.positiveText = LocaleHelper.getString(R.string.OK);
        dialog.positiveListener = new ScanDialogListener(activity);
        dialog.setOnCancelListener(new ScanDialogListener(activity));
        dialog.show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // This guard makes repeated surfaceCreated calls open the camera only once per surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for surfaceCreated instead of opening the camera directly.
        hasSurface = false;
    }

    /**
     * Removes the scanner: from its parent's child stack when nested, else from the activity's.
     */
    public final void closeScanner() {
        if (getParentFragment() != null) {
            getParentFragment().getChildFragmentManager().popBackStack();
        } else if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
