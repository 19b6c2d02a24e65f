/*
 * Shows a full-screen in-app camera inside the compose screen. onCreateView builds a black root
 * and takes the parent ComposeFragment; onViewCreated adds the CameraView preview and then calls
 * setupControls. setupControls builds a bottom bar with the shutter, a front/back camera switch
 * and two alternating flash mode buttons. The switch and flash handlers work on the view's
 * CameraSession, save the chosen flash mode to the "camera" preferences, and use the isBusy and
 * isSwitching flags to block overlapping actions. Closing goes through dismissCamera, which pops
 * the back stack and notifies the parent once; onDestroy releases the camera and nulls cameraView,
 * which the animation callbacks check.
 */
package unnamed;

import static unnamed.AppUtils.dp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.view.camera.CameraView;
import com.pelbenix.messenger.view.camera.ShutterButton;

import java.io.File;
import java.util.ArrayList;

/**
 * Take a photo with in app camera
 */
@SuppressLint("ValidFragment")
public class CameraFragment extends BaseFragment {

    /**
     * Tag for log
     */
    public static String tag2 = CameraFragment.class.getSimpleName();

    /**
     * Output file
     */
    public File outputFile;

    /**
     * Blocks switching the camera while set
     */
    public boolean isBusy;

    /**
     * Root view for this screen
     */
    public FrameLayout rootLayout;

    /**
     * camera view
     */
    public CameraView cameraView;

    /**
     * Parent fragment of this fragment
     */
    public ComposeFragment composeFragment;

    /**
     * Set once this fragment has started closing
     */
    public boolean isClosing = false;

    /**
     * Control panel layout for other special button
     */
    public FrameLayout controlsLayout;

    /**
     * take photo button
     */
    public ShutterButton shutterButton;

    /**
     * switches between front and back camera
     */
    public ImageView flashButton;

    /**
     * flash mode buttons, one visible at a time
     */
    public ImageView[] modeButtons = new ImageView[2];

    /**
     * change flash mode loading state
     */
    public boolean isSwitching;

    /**
     * How long has been shot
     */
    public TextView timerView;

    /**
     * Translation for {@link #cameraView}
     */
    public int[] offsets = new int[2];

    /**
     * Holds this screen while a capture is saved (ClearCachedFileRunnable)
     */
    public class SaveCallback {
        /**
         * Exposes the enclosing fragment as a field; an instance of this inner class keeps that
         * fragment reachable for as long as the instance lives.
         */
        public final CameraFragment fragment = CameraFragment.this;
    }

    /**
     * Empty animation adapter
     */
    public class NoopAnimatorListener extends AnimatorListenerAdapter {
        /**
         * The empty overrides leave onAnimationEnd as the only hook that matters; the subclasses
         * in setupControls override just that one.
         */
        @Override
        public void onAnimationStart(Animator animation) {}
        @Override
        public void onAnimationRepeat(Animator animation) {}
        @Override
        public void onAnimationPause(Animator animation) {}
        @Override
        public void onAnimationResume(Animator animation) {}
        @Override
        public void onAnimationCancel(Animator animation) {}
    }

    /**
     * set icon for flash changer button
     *
     * @param imageView icon view
     * @param mode flash mode
     */
    public static void setFlashIcon(CameraFragment cameraFragment,
                                    ImageView imageView,
                                    String mode) {
        // mode must be non-null, because a switch on a null String throws NullPointerException. A
        // mode matching none of the three cases leaves the current image unchanged, but the view
        // is still made visible below.
        switch (mode) {
            case Camera.Parameters.FLASH_MODE_AUTO:
                // Each of the three flash modes maps to its own drawable resource id.
                imageView.setImageResource(2131231352);
                break;
            case Camera.Parameters.FLASH_MODE_ON:
                imageView.setImageResource(2131231354);
                break;
            case Camera.Parameters.FLASH_MODE_OFF:
                imageView.setImageResource(2131231353);
                break;
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Reset all views for flash transform
     */
    public static void resetViews(CameraFragment cameraFragment) {
        // Restores full opacity on both flash mode buttons and the camera switch button, and makes
        // the timer text transparent. Both array slots must already be filled by setupControls, or
        // this throws.
        for (int a = 0; a < 2; a++) {
            cameraFragment.modeButtons[a].setAlpha(1.0f);
        }
        cameraFragment.flashButton.setAlpha(1.0f);
        cameraFragment.timerView.setAlpha(0.0f);

        SmsApp.mainHandler.removeCallbacks(null);
    }

    /**
     * Dismiss in app camera
     */
    public void dismissCamera() {
        // isClosing turns repeat calls into no-ops, so onPause, a failed onViewCreated and any
        // other caller pop the back stack and notify the parent only once.
        if (isClosing) {
            return;
        }

        // Set before the work, so later calls still return early even if popping or the parent
        // callback throws.
        isClosing = true;
        try {
            // we create this fragment in back stack
            if (getParentFragment() != null) {
                // When the fragment was added as a child, its parent's child fragment manager
                // holds the back stack entry; the plain fragment manager is the fallback when
                // there is no parent.
                getParentFragment().getChildFragmentManager().popBackStack();
            } else if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }

            // notify parent fragment
            composeFragment.onCameraClosed();
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Setup control panel
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setupControls() {
        // The custom onLayout places every child by hand around the bar's centre and ignores the
        // gravity in their layout params.
        controlsLayout = new FrameLayout(SmsApp.instance) {
            @Override
            public void onLayout(boolean changed, int left, int top, int right, int bottom) {
                int x = getMeasuredWidth() / 2;
                int y = getMeasuredHeight() / 2;

                // The shutter button is centred on (x, y), the middle of the bar.
                shutterButton.layout(x - shutterButton.getMeasuredWidth() / 2, y - shutterButton.getMeasuredHeight() / 2, x + shutterButton.getMeasuredWidth() / 2, y + shutterButton.getMeasuredHeight() / 2);

                int x1;
                int y1;
                int x2;
                int y2;
                // A width of exactly dp(100) is treated as a vertical strip: the switch button
                // goes below the shutter and the mode buttons go above it. Any other width puts
                // them to the right and left. Example: width 1080 and height 240 give x = 540 and
                // y = 120, so x1 = 810 + dp(17) and x2 = 270 - dp(17), both at y = 120.
                if (getMeasuredWidth() == dp(100)) {
                    x1 = getMeasuredWidth() / 2;
                    y1 = y + y / 2 + dp(17);
                    x2 = getMeasuredWidth() / 2;
                    y2 = y / 2 - dp(17);
                } else {
                    x1 = x + x / 2 + dp(17);
                    y1 = getMeasuredHeight() / 2;
                    x2 = x / 2 - dp(17);
                    y2 = getMeasuredHeight() / 2;
                }


                flashButton.layout(x1 - flashButton.getMeasuredWidth() / 2, y1 - flashButton.getMeasuredHeight() / 2, x1 + flashButton.getMeasuredWidth() / 2, y1 + flashButton.getMeasuredHeight() / 2);

                // Both mode buttons share one spot, so the incoming button can slide in over the
                // outgoing one.
                for (int a = 0; a < 2; a++) {
                    modeButtons[a].layout(x2 - modeButtons[a].getMeasuredWidth() / 2, y2 - modeButtons[a].getMeasuredHeight() / 2, x2 + modeButtons[a].getMeasuredWidth() / 2, y2 + modeButtons[a].getMeasuredHeight() / 2);
                }
            }
        };

        // camera switch button sits at the right of the controls
        flashButton = new ImageView(SmsApp.instance);
        flashButton.setScaleType(ImageView.ScaleType.CENTER);
        controlsLayout.addView(flashButton, LayoutHelper.createFrame(48, 48, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while isBusy is set or until the camera view reports it is
                // initialized, so a switch cannot start while a camera is still opening.
                if (!isBusy && cameraView != null && cameraView.initialized) {
                    // close the current session and reopen with the other camera
                    if (cameraView.cameraSession != null) {
                        // The open session is closed and dropped before the facing flag flips, so
                        // initCamera opens the other camera instead of reusing the old session.
                        CameraController.getInstance().close(cameraView.cameraSession, null, null);
                        cameraView.cameraSession = null;
                    }
                    cameraView.initialized = false;
                    cameraView.isFrontface ^= true;
                    cameraView.initCamera();
                    // Front camera: both flash mode buttons are hidden and reset. Back camera:
                    // slot 0 shows the session's current flash mode and slot 1 waits hidden, which
                    // is the state the mode button click handler expects.
                    if (cameraView.isFrontface) {
                        for (int a = 0; a < 2; a++) {
                            modeButtons[a].setVisibility(View.INVISIBLE);
                            modeButtons[a].setAlpha(0.0f);
                            modeButtons[a].setTranslationY(0);
                        }
                    } else {
                        setFlashIcon(CameraFragment.this, modeButtons[0], cameraView.getCameraSession().currentFlashMode);
                        for (int a = 0; a < 2; a++) {
                            modeButtons[a].setVisibility(a == 0 ? View.VISIBLE : View.INVISIBLE);
                            modeButtons[a].setAlpha(a == 0 ? 1.0f : 0.0f);
                            modeButtons[a].setTranslationY(0);
                        }
                    }
                    // Shrinks the button's width to zero in 100 ms, swaps the icon when that ends,
                    // then grows it back in another 100 ms, which gives a flip effect.
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(flashButton, "scaleX", 0.0f).setDuration(100);
                    animator.addListener(new NoopAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // onDestroy sets cameraView to null, so the end callback stops here if
                            // the screen was torn down during the animation.
                            if (cameraView == null) {
                                return;
                            }
                            flashButton.setImageResource(cameraView.isFrontface ? 2131230937 : 2131230938);
                            ObjectAnimator.ofFloat(flashButton, "scaleX", 1.0f).setDuration(100).start();
                        }
                    });
                    animator.start();
                }
            }
        });
        // The controls bar is 80 dp tall and spans the full width at the bottom of the root.
        rootLayout.addView(controlsLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 80, Gravity.BOTTOM | Gravity.LEFT));

        // recording timer
        timerView = new TextView(SmsApp.instance);
        timerView.setTypeface(FontManager.getTypeface(2));
        timerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        timerView.setTextColor(0xffffffff);
        timerView.setText("00:00");
        // The timer starts transparent; resetViews also sets it back to transparent.
        timerView.setAlpha(0.0f);
        timerView.setPadding(dp(10), dp(5), dp(10), dp(5));
        rootLayout.addView(timerView, LayoutHelper.createFrameWithMargins(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 16.0f, 0, 0));

        // shutter button
        shutterButton = new ShutterButton(SmsApp.instance);
        controlsLayout.addView(shutterButton, LayoutHelper.createFrame(84, 84, Gravity.CENTER));
        shutterButton.setDelegate(new ShutterButton.Delegate() {});

        // change flash mode
        for (int a = 0; a < 2; a++) {
            modeButtons[a] = new ImageView(SmsApp.instance);
            modeButtons[a].setScaleType(ImageView.ScaleType.CENTER);
            modeButtons[a].setVisibility(View.INVISIBLE);
            controlsLayout.addView(modeButtons[a], LayoutHelper.createFrame(48, 48, Gravity.LEFT | Gravity.TOP));
            modeButtons[a].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    // isSwitching blocks a second tap until the 200 ms swap animation ends.
                    if (isSwitching || cameraView == null || !cameraView.initialized) {
                        return;
                    }
                    String mode = cameraView.getCameraSession().currentFlashMode;
                    String newMode = cameraView.getCameraSession().getNextFlashMode();
                    // If the session offers no different mode, nothing changes and no animation
                    // runs.
                    if (mode.equals(newMode)) {
                        return;
                    }
                    CameraSession session = cameraView.getCameraSession();
                    session.currentFlashMode = newMode;
                    session.applyFlashMode();
                    SharedPreferences preferences = SmsApp.appContext.getSharedPreferences("camera", Activity.MODE_PRIVATE);
                    // The choice is saved per facing, with a separate key for front cameras.
                    // commit writes it synchronously.
                    preferences.edit().putString(session.cameraInfo.frontCamera != 0 ? "flashMode_front" : "flashMode", newMode).commit();
                    isSwitching = true;
                    // The tapped button is the visible one, and the other slot becomes the
                    // incoming button. Example: tapping slot 0 shows slot 1 with the new icon;
                    // slot 0 slides down 48 dp and fades out while slot 1 drops in from -48 dp.
                    // When the animation ends, slot 0 is hidden, so the next tap lands on slot 1.
                    ImageView newButton = (modeButtons[0] == button ? modeButtons[1] : modeButtons[0]);
                    newButton.setVisibility(View.VISIBLE);
                    setFlashIcon(CameraFragment.this, newButton, newMode);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(button, "translationY", 0, dp(48)),
                            ObjectAnimator.ofFloat(newButton, "translationY", -dp(48), 0),
                            ObjectAnimator.ofFloat(button, "alpha", 1.0f, 0.0f),
                            ObjectAnimator.ofFloat(newButton, "alpha", 0.0f, 1.0f));
                    animatorSet.setDuration(200);
                    animatorSet.addListener(new NoopAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isSwitching = false;
                            button.setVisibility(View.INVISIBLE);
                        }
                    });
                    animatorSet.start();
                }
            });
        }

        // This reads cameraView, so the method needs cameraView and rootLayout set first, which
        // onCreateView and onViewCreated do before calling it.
        flashButton.setImageResource(cameraView.isFrontface ? 2131230937 : 2131230938);
        // the switch button is only shown when a front camera exists
        ArrayList<CameraInfo> cameraInfos = CameraController.getInstance().cameraInfos;
        boolean hasFrontCamera = false;
        // Stops at the first camera info with a nonzero frontCamera. With an empty list, the
        // switch button stays hidden.
        for (int a = 0; a < cameraInfos.size(); a++) {
            if (cameraInfos.get(a).frontCamera != 0) {
                hasFrontCamera = true;
                break;
            }
        }
        flashButton.setVisibility(hasFrontCamera ? View.VISIBLE : View.INVISIBLE);

        // offsets defaults to zeros, so the preview stays unshifted unless a caller fills the
        // array before setup.
        cameraView.setTranslationX(offsets[0]);
        cameraView.setTranslationY(offsets[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the parent is a ComposeFragment; with no parent, the field is null.
        composeFragment =  ((ComposeFragment)getParentFragment());
        rootLayout = new FrameLayout(container.getContext());
        rootLayout.setBackgroundColor(0xff000000);
        // A clickable, focusable root consumes touches, so they do not reach views behind the
        // full-screen camera.
        rootLayout.setClickable(true);
        rootLayout.setFocusable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        if (cameraView != null) {
            // Releases the camera through the view before dropping the reference that the
            // animation callbacks check.
            cameraView.release(true, null);
        }
        cameraView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground closes the camera screen instead of just pausing it.
        dismissCamera();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // in app camera preview ui
            cameraView = new CameraView(view.getContext(), false);
            cameraView.setDelegate(new CameraView.Delegate() {});

            // Index 0 puts the preview beneath the controls and timer, which setupControls adds
            // afterwards.
            rootLayout.addView(cameraView, 0, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, -1.0f));
            setupControls();
        } catch (Exception e) {
            // Any failure while building the preview or the controls closes the screen.
            dismissCamera();
        }
    }
}
