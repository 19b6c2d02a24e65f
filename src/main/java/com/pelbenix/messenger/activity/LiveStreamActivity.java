/*
 * Runs a live streaming screen for a chatroom. It sizes and attaches a camera preview view, builds
 * an RTMP camera on the shared LiveStreamController singleton, and moves that preview into and out
 * of picture-in-picture. createContentView measures the screen, checks the camera's preview sizes
 * and builds the preview through setupCameraView. onCreate either starts the stream or, with the
 * REBUILD extra, rebuilds the live UI from state already held by the controller. Most shared state
 * lives on the controller (camera, facing, orientation, quality level, isFrontSwitched).
 * isFrontSwitched decides whether the screen shows the camera preview or an ExoplayerFragment
 * playing playUrl.
 */
package com.pelbenix.messenger.activity;

import android.app.PictureInPictureParams;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Rational;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.fragment.ExoplayerFragment;
import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtplibrary.base.Camera1Base;
import com.pedro.rtplibrary.rtmp.RtmpCamera1;
import com.pedro.rtplibrary.view.OpenGlView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.AppExecutors;
import unnamed.CameraRestartTask;
import unnamed.CameraSizeComparator;
import unnamed.ChatroomManager;
import unnamed.ClearLiveViewRunnable;
import unnamed.FontManager;
import unnamed.LiveStreamBinding;
import unnamed.LiveStreamBottomClickListener;
import unnamed.LiveStreamClickListener;
import unnamed.LiveStreamTopBarClickListener;
import unnamed.LiveStreamController;
import unnamed.LiveStreamExitTask;
import unnamed.LiveStreamFlashClickListener;
import unnamed.LiveStreamSettingsClickListener;
import unnamed.LiveStreamSurfaceCallback;
import unnamed.LiveStreamSwitchClickListener;
import unnamed.LocaleHelper;
import unnamed.PauseVideoEvent;
import unnamed.StatusHolder;
import unnamed.Subscribe;

public class LiveStreamActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public int currentAccount = 0;
    public long chatroomId;
    /**
     * Holds the return value of the controller's toggleMicrophone call made in toggleFlash, and
     * picks the flash button background.
     */
    public boolean flashEnabled;
    public boolean usingBackCamera;
    /**
     * Display rotation seen at the last configuration change. onConfigurationChanged compares
     * against it so that only a real rotation triggers a preview rebuild.
     */
    public int lastRotation;
    /**
     * Used by createPreviewLayoutParams, so they must be set before setupCameraView runs.
     */
    public int screenWidth, screenHeight;
    /**
     * Holds the camera view as the whole content view while in picture-in-picture. The view goes
     * back to binding.contentContainer on exit.
     */
    public FrameLayout previewContainer;
    public SurfaceHolder.Callback surfaceCallback;
    /**
     * Mirrors the last picture-in-picture callback. onStop reads it to decide whether stopping
     * means the stream must end.
     */
    public boolean inPictureInPicture;
    public boolean isPaused;
    /**
     * Makes stopLive run only once, although both onPause and onDestroy can call it.
     */
    public boolean released;
    /**
     * Set true by beginLiveUi and false by showIdleState.
     */
    public boolean showingStartScreen = false;
    /**
     * An OpenGlView on API 18 and above, otherwise a SurfaceView. The picture-in-picture code
     * casts it to OpenGlView.
     */
    public Object cameraView;
    public LiveStreamBinding binding;
    public ExoplayerFragment exoplayerFragment;
    public AlertDialog dialog;

    /**
     * Puts the screen back into its idle look: visible overlay, red gradient, "tap to preview"
     * text, settings and start buttons, and no top bar. This is the reverse of what beginLiveUi
     * hides and shows.
     */
    public static void showIdleState(LiveStreamActivity activity) {
        activity.showingStartScreen = false;
        activity.binding.idleOverlay.setVisibility(View.VISIBLE);
        activity.binding.idleIcon.setImageDrawable(AppUtils.getTintedDrawable(activity, R.drawable.ic_video, Color.WHITE));
        activity.binding.idleBackground.setBackground(AppUtils.getDrawable(activity, R.drawable.bg_gradient_red));
        activity.binding.statusText.setText(LocaleHelper.getString(R.string.tap_to_preview));
        activity.binding.liveIndicator.setVisibility(View.VISIBLE);
        activity.binding.topBar.setVisibility(View.GONE);
        activity.binding.settingsButton.setVisibility(View.VISIBLE);
        activity.setBottomBarVisible(true);
        activity.binding.startButton.setVisibility(View.VISIBLE);
    }

    /**
     * The annotation asks for delivery on the main thread. Nothing happens if no player fragment
     * has been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void askToPauseVideo(PauseVideoEvent messageEvent) {
        if (exoplayerFragment != null)
            exoplayerFragment.pausePlayer();
    }

    @Override
    public View createContentView() {
        // When the controller reports a camera, the preview size comes from its frameRate and
        // retryCount fields. Otherwise it comes from the cached screen size.
        if (LiveStreamController.getInstance().isCameraAvailable()) {
            screenWidth = LiveStreamController.getInstance().frameRate;
            screenHeight = LiveStreamController.getInstance().retryCount;
        } else {
            screenWidth = AppUtils.screenSize.x;
            screenHeight = AppUtils.screenSize.y;
        }
        binding = (LiveStreamBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_live_stream, null, false);
        // checks whether the front camera offers a 16:9 preview size up to 720p
        boolean supported = false;
        try {
            // Opens camera id 1 only to read its preview sizes and releases it right away. If
            // opening fails, the exception is logged and supported stays false, which selects the
            // true preset.
            Camera camera = Camera.open(1);
            List<Camera.Size> supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
            camera.release();
            for (int i = 0; i < supportedPreviewSizes.size(); i++) {
                Camera.Size size = supportedPreviewSizes.get(i);
                int height = size.height;
                // Requires an exact 16:9 size with height in (200, 720]. For example, 1280x720
                // passes because 1280*9/16 = 720, while 640x480 fails because 640*9/16 = 360.
                if (height > 200 && height <= 720 && height == size.width * 9.0f / 16.0f) {
                    supported = true;
                    break;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            e.printStackTrace();
        }
        if (supported) {
            LiveStreamController.getInstance().setQualityPreset(false);
        } else {
            LiveStreamController.getInstance().setQualityPreset(true);
        }
        previewContainer = new FrameLayout(getApplicationContext());
        binding.statusText.setTypeface(FontManager.getTypeface(2));
        binding.subtitleText.setTypeface(FontManager.getTypeface(2));
        binding.idleIcon.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.ic_video, Color.WHITE));
        binding.closeButton.setOnClickListener(new LiveStreamClickListener(this));
        // Caps typed messages at 2048 characters.
        binding.messageInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2048)});
        binding.flashButton.setOnClickListener(new LiveStreamFlashClickListener(this));
        binding.switchCameraButton.setOnClickListener(new LiveStreamSwitchClickListener(this));
        binding.topBar.setOnClickListener(new LiveStreamTopBarClickListener(this));
        binding.startButton.setOnClickListener(new LiveStreamClickListener(this));
        // Must exist before setupCameraView, which registers it on the new surface holder.
        surfaceCallback = new LiveStreamSurfaceCallback(this);

        setupCameraView();
        binding.settingsButton.setOnClickListener(new LiveStreamSettingsClickListener(this));
        binding.bottomBar.setOnClickListener(new LiveStreamBottomClickListener(this));
        return binding.getRoot();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (exoplayerFragment != null) {
            return exoplayerFragment.dispatchKey(event) || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public final void setupCameraView() {
        // Rotations 0 and 180 count as portrait, and 90 and 270 as landscape.
        boolean isPortrait = getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0 || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180;

        // OpenGlView keeps the stream's aspect ratio and is used from API 18. Older devices get a
        // plain SurfaceView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            OpenGlView view = new OpenGlView(getApplicationContext());
            view.setKeepAspectRatio(true);
            view.setLayoutParams(createPreviewLayoutParams(isPortrait));
            binding.contentContainer.addView(view);
            SurfaceHolder holder = view.getHolder();
            holder.addCallback(surfaceCallback);

            cameraView = view;
        } else {
            SurfaceView view = new SurfaceView(getApplicationContext());
            view.setLayoutParams(createPreviewLayoutParams(isPortrait));
            binding.contentContainer.addView(view);
            SurfaceHolder holder = view.getHolder();
            holder.addCallback(surfaceCallback);
            cameraView = view;
        }
    }

    /**
     * Sizes the preview so it covers the screen with the stream's proportions, cropping the
     * overflow equally on both sides with a negative margin. In portrait it first tries full
     * height. For example, on a 1080x2340 screen with stream 1280x720, width = ceil(2340*720/1280)
     * = 1317. That exceeds 1080, so width is 1317 with left margin -237/2 = -118. If the computed
     * width fits, it uses full width and a height from getAspectRatio instead.
     */
    public final FrameLayout.LayoutParams createPreviewLayoutParams(boolean isPortrait) {
        if (isPortrait) {
            // Only when both screen sides equal streamHeight does the view simply match its
            // parent.
            if (screenWidth == LiveStreamController.getInstance().streamHeight && screenHeight == LiveStreamController.getInstance().streamHeight) {
                return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                int width = (int) Math.ceil(screenHeight * (((double) LiveStreamController.getInstance().streamHeight / LiveStreamController.getInstance().streamWidth)));
                if (width > screenWidth) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Integer division truncates toward zero, so an odd overflow leaves one extra
                    // pixel on the right.
                    layoutParams.setMargins(-1 * (width - screenWidth) / 2, 0, 0, 0);
                    return layoutParams;
                } else {
                    int height = (int) Math.ceil(screenWidth * LiveStreamController.getInstance().getAspectRatio());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    layoutParams.setMargins(0, -1 * (height - screenHeight) / 2, 0, 0);
                    return layoutParams;
                }
            }
        } else {
            // Landscape mirrors the portrait case but tries the full-width, aspect-ratio height
            // first. It falls back to full height with a computed width when that height fits the
            // screen.
            if (screenHeight == LiveStreamController.getInstance().streamHeight && screenWidth == LiveStreamController.getInstance().streamHeight) {
                return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                int height = (int) Math.ceil(screenWidth * LiveStreamController.getInstance().getAspectRatio());
                if (height > screenHeight) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    layoutParams.setMargins(0, -1 * (height - screenHeight) / 2, 0, 0);
                    return layoutParams;
                } else {
                    int width = (int) Math.ceil(screenHeight * (((double) LiveStreamController.getInstance().streamHeight / LiveStreamController.getInstance().streamWidth)));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(-1 * (width - screenWidth) / 2, 0, 0, 0);
                    return layoutParams;
                }
            }
        }
    }

    /**
     * Tears the screen down once: it ends streaming only when the controller reports no camera,
     * stops keeping the screen on, unregisters from the image loader, releases the player,
     * dismisses the dialog and unlocks orientation.
     */
    public final void stopLive() {
        if (released)
            return;
        released = true;
        if (!LiveStreamController.getInstance().isCameraAvailable())
            LiveStreamController.getInstance().stopStreaming();

        AppUtils.setKeepScreenOn(this, false);
        SmsApp.getImageLoader().unregister(this);
        if (exoplayerFragment != null) exoplayerFragment.releasePlayer();

        dismissDialog();

        AppUtils.unlockOrientation(this);
    }

    public final void enterPip() {
        // Runs only when the controller reports a camera and the device supports
        // picture-in-picture.
        if (!LiveStreamController.getInstance().isCameraAvailable() || !AppUtils.isPipSupported(SmsApp.appContext)) {
            return;
        }
        // For the camera preview, moves the view out of binding.contentContainer into
        // previewContainer and makes that the content view. This way the picture-in-picture window
        // shows only the preview.
        if (!LiveStreamController.getInstance().isFrontSwitched) {
            try {
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                previewContainer.setLayoutParams(layoutParams);
                binding.contentContainer.removeAllViews();
                ((OpenGlView) cameraView).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // A view can have only one parent, so it is detached before being added to
                // previewContainer.
                if (((OpenGlView) cameraView).getParent() != null) {
                    ((ViewGroup) ((OpenGlView) cameraView).getParent()).removeView((OpenGlView) cameraView);
                }
                previewContainer.addView((OpenGlView) cameraView);
                setContentView(previewContainer);
                PictureInPictureParams params;
                // In landscape the window ratio is streamWidth:streamHeight. In portrait it is
                // screenWidth to ceil(screenWidth*getAspectRatio()).
                if (getWindowManager().getDefaultDisplay().getRotation() != Surface.ROTATION_0
                        && getWindowManager().getDefaultDisplay().getRotation() != Surface.ROTATION_180) {
                    params = new PictureInPictureParams.Builder().setAspectRatio(new Rational(LiveStreamController.getInstance().streamWidth, LiveStreamController.getInstance().streamHeight)).build();
                } else {
                    params = new PictureInPictureParams.Builder().setAspectRatio(new Rational(screenWidth, (int) Math.ceil((double) screenWidth * LiveStreamController.getInstance().getAspectRatio()))).build();
                }
                ((OpenGlView) cameraView).setKeepAspectRatio(false);
                enterPictureInPictureMode(params);
            } catch (Exception e) {
                e.printStackTrace();
                LiveStreamController.getInstance().stopStreaming();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }
            }
        } else {
            // When isFrontSwitched is set, the ExoplayerFragment made in beginLiveUi handles
            // picture-in-picture itself.
            exoplayerFragment.enterPictureInPicture();
        }
    }

    public final void dismissDialog() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the controller reports a camera.
        if (LiveStreamController.getInstance().isCameraAvailable())
            return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isFinishing()) {
            return;
        }
        // Acts only on an actual rotation with no camera reported and isFrontSwitched unset. It
        // refreshes the screen size, stores the new orientation on the controller, empties the
        // preview container and posts LiveStreamExitTask to the main handler.
        if (lastRotation != getWindowManager().getDefaultDisplay().getRotation()) {
            if (!LiveStreamController.getInstance().isFrontSwitched) {
                if (!LiveStreamController.getInstance().isCameraAvailable()) {
                    screenWidth = AppUtils.screenSize.x;
                    screenHeight = AppUtils.screenSize.y;
                    updateOrientation();
                    binding.contentContainer.removeAllViews();
                    SmsApp.mainHandler.post(new LiveStreamExitTask(this));
                }
            }
        }
        // Updated on every change so that the next comparison uses the current rotation.
        lastRotation = getWindowManager().getDefaultDisplay().getRotation();
    }

    /**
     * initializes camera, exoplayer and ui elements
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds lastRotation so the first configuration change can be compared against it.
        lastRotation = getWindowManager().getDefaultDisplay().getRotation();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
        // Both extras default to 0 when absent.
        currentAccount = getIntent().getIntExtra("currentAccount", 0);
        chatroomId = getIntent().getLongExtra("chatroomID", 0);
        boolean rebuild = getIntent().getBooleanExtra("REBUILD", false);
        // REBUILD restores the UI from state the controller already holds instead of creating a
        // new camera. With isFrontSwitched set, the camera area shows the error state and the
        // player takes over. Otherwise the stored orientation is reapplied and locked, and the
        // button backgrounds follow the controller's flags.
        if (rebuild) {
            if (LiveStreamController.getInstance().isFrontSwitched) {
                showErrorState();
                beginLiveUi();
            } else {
                beginLiveUi();
                if (!LiveStreamController.getInstance().isPreviewing())
                    binding.switchCameraButton.setBackgroundResource(R.drawable.round_button_transparent);
                if (LiveStreamController.getInstance().camera.d.i)
                    binding.flashButton.setBackgroundResource(R.drawable.round_button_transparent);
                setRequestedOrientation(LiveStreamController.getInstance().orientation);

                AppUtils.lockOrientation(this);
                SmsApp.mainHandler.post(new ClearLiveViewRunnable(this));
            }
        } else {
            try {
                // Any exception while starting closes the screen before the rest of onCreate runs.
                startStream(true);
            } catch (Exception e) {
                finish();
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        stopLive();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFinished(StatusHolder event) {
        // Only the finished state closes the screen; other states are ignored.
        if (event.state == StatusHolder.State.finished) {
            AppUtils.setKeepScreenOn(this, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopLive runs here only if the activity is finishing. The released flag keeps the later
        // onDestroy call from repeating it.
        if (isFinishing()) {
            stopLive();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        inPictureInPicture = isInPictureInPictureMode;
        // In player mode, picture-in-picture hides the top bar, close button and status text, and
        // leaving it shows them again.
        if (isInPictureInPictureMode) {
            if (LiveStreamController.getInstance().isFrontSwitched) {
                binding.topBar.setVisibility(View.GONE);
                binding.closeButton.setVisibility(View.GONE);
                binding.statusText.setVisibility(View.GONE);
            }
        } else {
            if (LiveStreamController.getInstance().isFrontSwitched) {
                binding.topBar.setVisibility(View.VISIBLE);
                binding.closeButton.setVisibility(View.VISIBLE);
                binding.statusText.setVisibility(View.VISIBLE);
            } else {
                // On leaving picture-in-picture with the camera preview, the stored orientation is
                // reapplied and locked. The preview view then goes back into
                // binding.contentContainer with layout parameters from createPreviewLayoutParams,
                // and the normal root becomes the content view again.
                try {
                    setRequestedOrientation(LiveStreamController.getInstance().orientation);
                    AppUtils.lockOrientation(this);
                    previewContainer.removeAllViews();
                    ((OpenGlView) cameraView).setKeepAspectRatio(true);
                    // Portrait here is judged from the controller's stored orientation, not the
                    // current display rotation.
                    final boolean isPortrait = LiveStreamController.getInstance().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            || LiveStreamController.getInstance().orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    ((OpenGlView) cameraView).setLayoutParams(createPreviewLayoutParams(isPortrait));
                    if (((OpenGlView) cameraView).getParent() != null) {
                        ((ViewGroup) ((OpenGlView) cameraView).getParent()).removeView((OpenGlView) cameraView);
                    }
                    binding.contentContainer.addView((OpenGlView) cameraView);
                    setContentView(binding.getRoot());
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveStreamController.getInstance().stopStreaming();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reaching onStop while in picture-in-picture ends the session. Streaming stops unless
        // isFrontSwitched is set, and the task is closed.
        if (inPictureInPicture) {
            if (!LiveStreamController.getInstance().isFrontSwitched)
                LiveStreamController.getInstance().stopStreaming();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Navigating away from the screen, for example with the home button, tries to enter
        // picture-in-picture.
        enterPip();
    }

    /**
     * Stops the preview and replaces the camera area with a black view and a centered white
     * message raised 48dp. It also hides the bottom bar and the flash and switch buttons.
     */
    public final void showErrorState() {
        LiveStreamController.getInstance().stopPreview();
        binding.contentContainer.removeAllViews();
        TextView unsupported = new CustomTextView(SmsApp.appContext);
        View view = new View(SmsApp.appContext);
        view.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        binding.contentContainer.addView(view);
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        layoutParams.setMargins(0, 0, 0, AppUtils.dpToPx(48));
        unsupported.setLayoutParams(layoutParams);
        unsupported.setTextColor(Color.WHITE);
        unsupported.setText(R.string.you_cant_record_live);
        binding.contentContainer.addView(unsupported);
        setBottomBarVisible(false);
        binding.flashButton.setVisibility(View.GONE);
        binding.switchCameraButton.setVisibility(View.GONE);
    }

    /**
     * Hands cameraView to the controller as streamKey and builds an RtmpCamera1 of the matching
     * view type. If cameraView is null, no camera is built, but groupId, the bottom bar and the
     * listener are still set.
     */
    public final void startStream(boolean isStarted) {
        LiveStreamController.getInstance().streamKey = cameraView;
        LiveStreamController controller = LiveStreamController.getInstance();
        Object preview = controller.streamKey;
        if (preview != null) {
            if (preview instanceof OpenGlView) {
                controller.camera = new RtmpCamera1((OpenGlView) preview, controller.callback);
            } else {
                controller.camera = new RtmpCamera1((SurfaceView) preview, controller.callback);
            }
            // With isStarted true, the controller is set to the front facing. Quality sizes are
            // computed only when loadCameraQualities(false) returns an empty map, so saved sizes
            // are reused on later starts.
            if (isStarted) {
                controller.facing = CameraHelper.Facing.FRONT;
                CameraSizeComparator comparator = CameraSizeComparator.INSTANCE;
                if (controller.loadCameraQualities(false).isEmpty() && controller.camera != null) {
                    try {
                        // best 16:9 preview size per quality level: up to 400p, up to 600p, up to 720p
                        HashMap<Integer, Camera.Size> frontSizes = new HashMap<>();
                        HashMap<Integer, Camera.Size> backSizes = new HashMap<>();
                        List<Camera.Size> frontPreviewSizes = controller.camera.b.q;
                        // A level with no matching size is stored as null. switchCamera reads that
                        // null as "this level is unavailable".
                        frontSizes.put(0, findLargestSize(frontPreviewSizes, 200, 400, comparator));
                        frontSizes.put(1, findLargestSize(frontPreviewSizes, 400, 600, comparator));
                        frontSizes.put(2, findLargestSize(frontPreviewSizes, 600, 720, comparator));
                        // The sizes from b.q are saved with the true flag and those from b.p with
                        // false. A failure is printed and leaves any remaining qualities unsaved.
                        controller.saveCameraQualities(frontSizes, true);
                        List<Camera.Size> backPreviewSizes = controller.camera.b.p;
                        backSizes.put(0, findLargestSize(backPreviewSizes, 200, 400, comparator));
                        backSizes.put(1, findLargestSize(backPreviewSizes, 400, 600, comparator));
                        backSizes.put(2, findLargestSize(backPreviewSizes, 600, 720, comparator));
                        controller.saveCameraQualities(backSizes, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        LiveStreamController.getInstance().groupId = chatroomId;
        setBottomBarVisible(true);
        // Replaces any earlier listener with one tied to this activity.
        LiveStreamController.getInstance().listener = new StreamListener(this);
    }

    /**
     * Keeps only exact 16:9 sizes with height in (minHeight, maxHeight] and at most 720, then
     * returns the comparator's maximum. It returns null when none match. For example, from
     * 1280x720, 960x540 and 640x360 with bounds 400 and 600, only 960x540 qualifies.
     */
    private static Camera.Size findLargestSize(List<Camera.Size> sizes, int minHeight, int maxHeight, Comparator<Camera.Size> comparator) {
        ArrayList<Camera.Size> matching = new ArrayList<>();
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            int height = size.height;
            if (height <= 720 && height == size.width * 9.0f / 16.0f && height > minHeight && height <= maxHeight) {
                matching.add(size);
            }
        }
        return matching.size() > 0 ? Collections.max(matching, comparator) : null;
    }

    /**
     * Stores the orientation constant matching the current rotation on the controller. onCreate's
     * rebuild path and the picture-in-picture exit reapply it later.
     */
    public final void updateOrientation() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: // landscape
                LiveStreamController.getInstance().orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Surface.ROTATION_180: //inverse portrait
                LiveStreamController.getInstance().orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case Surface.ROTATION_270: //reverse landscape
                LiveStreamController.getInstance().orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case Surface.ROTATION_0:
                LiveStreamController.getInstance().orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
        }
    }

    public final void setBottomBarVisible(boolean visible) {
        if (visible) {
            // A qualityLevel of 3 keeps the bar hidden even when visibility is asked for.
            if (LiveStreamController.getInstance().qualityLevel != 3)
                binding.bottomBar.setVisibility(View.VISIBLE);
            else
                binding.bottomBar.setVisibility(View.GONE);
        } else binding.bottomBar.setVisibility(View.GONE);
    }

    /**
     * (re)creates exoplayer,
     */
    public final void beginLiveUi() {
        // Switches from the idle look to the live look: it hides the idle overlay, settings, start
        // button and bottom bar, and shows the top bar on API 18 and above.
        dismissDialog();
        showingStartScreen = true;
        binding.idleOverlay.setVisibility(View.GONE);
        binding.idleIcon.setImageResource(R.drawable.round_videocam_white);
        binding.idleBackground.setBackground(AppUtils.getDrawable(this, R.drawable.bg_gradient_blue));
        binding.statusText.setText(LocaleHelper.getString(R.string.live_status_preview));
        binding.liveIndicator.setVisibility(View.GONE);
        binding.chatPanel.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) binding.topBar.setVisibility(View.VISIBLE);
        binding.settingsButton.setVisibility(View.GONE);
        setBottomBarVisible(false);
        binding.startButton.setVisibility(View.GONE);
        // When isFrontSwitched is set, the camera area is replaced by an ExoplayerFragment playing
        // playUrl, with hidden controls and the chatroom avatar as background. Its callbacks all
        // do nothing. Otherwise the orientation is locked for the camera preview.
        if (LiveStreamController.getInstance().isFrontSwitched) {
            binding.contentContainer.removeAllViews();
            final ExoplayerFragment.Builder builder = new ExoplayerFragment.Builder(Uri.parse(LiveStreamController.getInstance().playUrl), true, true);
            builder.setBackgroundUrl(ChatroomManager.getInstance(currentAccount).getChatroom(chatroomId).getAvatarUrl(currentAccount));
            builder.setHideControls(true);
            exoplayerFragment = ExoplayerFragment.newInstance(builder);
            exoplayerFragment.setCallbacks(new ExoplayerFragment.PlaybackCallbacks() {
                @Override
                public void onPlayerClick() {
                }

                @Override
                public void onEnded2() {
                }

                @Override
                public void onPlayingChange(boolean isPlaying) {
                }

                @Override
                public void onControllerVisibilityChange(int visibility) {
                }

                @Override
                public void onProgress(float progress) {
                }

                @Override
                public void onVideoSize(int width, int height) {
                }

                @Override
                public void onPlaybackError() {
                }

            });
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.contentContainer, exoplayerFragment, "ExoplayerFragment")
                    .commit();
        } else {
            AppUtils.lockOrientation(this);
        }
    }

    /**
     * Flips controller.facing according to camera.b.g, then loads the saved sizes for the new
     * side. A qualityLevel of 3 reapplies the true preset. If the current level has no size on the
     * new side, a higher level is chosen and the preview restarts. Otherwise the false preset is
     * reapplied. With no camera, usingBackCamera becomes false.
     */
    public final void switchCamera() {
        LiveStreamController controller = LiveStreamController.getInstance();
        Camera1Base camera = controller.camera;
        boolean backCamera = false;
        if (camera != null) {
            boolean wasFront = camera.b.g;
            if (wasFront) {
                controller.facing = CameraHelper.Facing.BACK;
            } else {
                controller.facing = CameraHelper.Facing.FRONT;
            }
            HashMap<Integer, Camera.Size> sizes = controller.loadCameraQualities(!wasFront);
            boolean switchingToFront = !controller.camera.b.g;
            int quality = controller.qualityLevel;
            if (quality == 3) {
                controller.setQualityPreset(true);
                controller.camera.y();
            } else if (sizes.get(quality) == null) {
                // the new camera lacks the current quality, so fall back to a higher one
                controller.setQualityPreset(false);
                // The level is read after setQualityPreset(false). A level of 0 moves to 1 if the
                // new side has that size, else to 2, and a level of 1 moves to 2. For example,
                // level 0 with sizes {0: null, 1: 960x540} gets 1.
                int currentQuality = controller.qualityLevel;
                if (currentQuality == 0) {
                    if (sizes.get(1) != null) {
                        controller.setQuality(1, switchingToFront);
                    } else {
                        controller.setQuality(2, switchingToFront);
                    }
                } else if (currentQuality == 1) {
                    controller.setQuality(2, switchingToFront);
                }
                // Depending on camera.g, the restart either goes to the background queue as
                // CameraRestartTask or runs as stopPreview then restartPreview on this thread.
                if (controller.camera.g) {
                    AppExecutors.backgroundQueue.postDelayed(new CameraRestartTask(controller), 0L);
                } else {
                    controller.stopPreview();
                    controller.restartPreview();
                }
            } else {
                controller.setQualityPreset(false);
                controller.camera.y();
            }
            // Any facing other than FRONT counts as the back camera and gives the switch button a
            // transparent background.
            if (controller.facing != CameraHelper.Facing.FRONT) {
                backCamera = true;
            }
        }
        usingBackCamera = backCamera;
        if (usingBackCamera)
            binding.switchCameraButton.setBackgroundResource(R.drawable.round_button_transparent);
        else binding.switchCameraButton.setBackgroundResource(R.drawable.round_button_white);
    }

    public final void toggleFlash() {
        flashEnabled = LiveStreamController.getInstance().toggleMicrophone();
        if (flashEnabled)
            binding.flashButton.setBackgroundResource(R.drawable.round_button_transparent);
        else
            binding.flashButton.setBackgroundResource(R.drawable.round_button_white);
    }
}
