/*
 * Full-screen, non-cancelable lock dialog that asks for a PIN, a pattern or a fingerprint.
 * onCreateDialog reads the isLocalLock argument, and onCreateView then uses it to load the
 * password and lock type from either the global settings or the account's own settings, showing
 * only the matching input. When fingerprint use is possible, onResume starts authentication with a
 * cancellation signal, which onPause and onUnlocked cancel. onUnlocked then either reveals the
 * main activity's content or turns off the account lock and restarts the activity.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.os.CancellationSignal;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;

@SuppressLint("ValidFragment")
public class LockScreenDialogFragment extends DialogFragment {

    public static LockScreenDialogFragment instance;
    public MainActivity activity;
    public FragmentAppLockBinding binding;
    /**
     * The account whose lock is shown. It is saved under "accountId" so it survives recreation
     * through the no-argument constructor.
     */
    public int accountId;
    /**
     * Filled in by onCreateView from the global or the account settings, depending on localLock.
     */
    public String lockPassword;
    /**
     * Created on each onResume when fingerprint is usable; onPause cancels it and sets it back to
     * null.
     */
    public CancellationSignal cancellationSignal;
    /**
     * When true, the lock reads and writes the global settings instead of the account's; it comes
     * from the arguments in onCreateDialog.
     */
    public boolean localLock;

    /**
     * The framework recreates fragments with the no-argument constructor, so a value set here only
     * comes back through the saved-state bundle in onCreate.
     */
    @SuppressLint("ValidFragment")
    public LockScreenDialogFragment(int accountId) {
        this.accountId = accountId;
    }

    public LockScreenDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the current accountId when the bundle has no "accountId" entry.
        if (savedInstanceState != null) {
            accountId = savedInstanceState.getInt("accountId", accountId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("accountId", accountId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties and closes the options menu while this fragment adds to it.
        menu.clear();
        menu.close();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be a MainActivity, and getArguments() must not be null, or these lines
        // throw.
        activity = (MainActivity) getActivity();
        localLock = getArguments().getBoolean("isLocalLock", false);
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final Dialog dialog = new Dialog(activity, R.style.DialogMD_FullScreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Neither back nor an outside touch can dismiss the dialog; key events go to
        // LockScreenKeyListener instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new LockScreenKeyListener(this));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background, full-screen size and zero window animations make the lock
            // show up at once.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().getAttributes().windowAnimations = 0;
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_lock, container, false);
        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        binding.altUnlockBtn.setPaintFlags(binding.altUnlockBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // localLock is already set here, because DialogFragment calls onCreateDialog before
        // onCreateView.
        if (localLock) {
            // A non-empty APP_LOCK_PIN preference is copied into the global settings before the
            // global password is read.
            if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("APP_LOCK_PIN", ""))) {
                AccountSettings.setGlobalLabel(PrefsManager.getInstance().getString("APP_LOCK_PIN", ""));
            }
            lockPassword = AccountSettings.getGlobalString();
        } else {
            lockPassword = AccountSettings.getInstance(accountId).settings.getLockPassword();
        }
        // The avatar stays invisible when the user id equals -2 or the current user has no avatar
        // URL. Otherwise it is loaded from that URL with a token and center-cropped.
        if (AccountSession.getInstance(accountId).getUserId() == -2 ||
                TextUtils.isEmpty(ContactsController.getInstance(accountId).getCurrentUser().getAvatarUrl(accountId))) {
            binding.rdlfIvAvatar22.setVisibility(View.INVISIBLE);
        } else {
            binding.rdlfIvAvatar22.setVisibility(View.VISIBLE);
            ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder<>(binding.rdlfIvAvatar22, Glide.with(SmsApp.appContext).asDrawable(), null);
            builder.loadUrlWithToken(ContactsController.getInstance(accountId).getCurrentUser().getAvatarUrl(accountId), null);
            builder.centerCrop();
            ImageLoader.load(builder.build());
        }
        // The PIN pad drives the dot indicator and expects 4 digits. The pattern view gets a dot
        // count of 3, sizes from dimension resources, fixed animation times and tactile feedback.
        binding.pinLockView.indicatorDots = binding.indicatorDots;
        binding.pinLockView.setPinLockListener(new LockScreenPinListener(this));
        binding.pinLockView.setPinLength(4);
        binding.patterLockView.setDotCount(3);
        binding.patterLockView.setDotNormalSize((int) AppUtils.getDimension(R.dimen.pattern_lock_dot_size));
        binding.patterLockView.setDotSelectedSize((int) AppUtils.getDimension(R.dimen.pattern_lock_dot_selected_size));
        binding.patterLockView.setPathWidth((int) AppUtils.getDimension(R.dimen.pattern_lock_path_width));
        binding.patterLockView.setAspectRatioEnabled(true);
        binding.patterLockView.setAspectRatio(2);
        binding.patterLockView.setViewMode(0);
        binding.patterLockView.setDotAnimationDuration(150);
        binding.patterLockView.setPathEndAnimationDuration(100);
        binding.patterLockView.setCorrectStateColor(Color.WHITE);
        binding.patterLockView.setInStealthMode(false);
        binding.patterLockView.setTactileFeedbackEnabled(true);
        binding.patterLockView.setInputEnabled(true);
        binding.patterLockView.patternListeners.add(new LockScreenPatternListener(this));
        final String lockType;
        if (localLock) {
            lockType = AccountSettings.getGlobalName();
        } else {
            lockType = AccountSettings.getInstance(accountId).settings.getLockType();
        }
        // PIN hides the pattern, and PATTERN hides the dots, the PIN pad and the title. Any other
        // lock type leaves both inputs visible.
        if ("PIN".equalsIgnoreCase(lockType)) {
            binding.patterLockView.setVisibility(View.GONE);
        } else if ("PATTERN".equalsIgnoreCase(lockType)) {
            binding.indicatorDots.setVisibility(View.GONE);
            binding.pinLockView.setVisibility(View.GONE);
            binding.title.setVisibility(View.GONE);
        }
        // When fingerprint is usable, all PIN and pattern views are hidden and only the
        // alternate-unlock button offers the other method. Otherwise that button and every
        // fingerprint view are hidden.
        if (canUseFingerprint()) {
            binding.pinLockView.setVisibility(View.GONE);
            binding.title.setVisibility(View.GONE);

            binding.indicatorDots.setVisibility(View.GONE);
            binding.patterLockView.setVisibility(View.GONE);
        } else {
            binding.altUnlockBtn.setVisibility(View.GONE);

            binding.fingerprintImg.setVisibility(View.GONE);
            binding.fingerprintText.setVisibility(View.GONE);
            binding.fingerprintSubText.setVisibility(View.GONE);
        }
        // The alternate-unlock listener receives the resolved lockType.
        binding.altUnlockBtn.setOnClickListener(new LockModeClickListener(this, lockType));

        binding.backBtn.setOnClickListener(new ProgressStateClickListener(this));
        String text = "";
        // Adds the lowercased lock-type name to the button label. Any other type adds only a
        // trailing space.
        if ("PIN".equalsIgnoreCase(lockType)) {
            text = LocaleHelper.getString(R.string.lock_type_pin).toLowerCase();
        } else if ("PATTERN".equalsIgnoreCase(lockType)) {
            text = LocaleHelper.getString(R.string.lock_type_pattern).toLowerCase();
        }
        binding.altUnlockBtn.setText(binding.altUnlockBtn.getText() + " " + text);
        // ViewRefreshTask runs on the main handler 100 ms after the view is built.
        SmsApp.mainHandler.postDelayed(new ViewRefreshTask(this), 100L);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Stops any fingerprint scan in progress, so onResume can start a fresh one. Errors are
        // swallowed so that super.onPause is always reached.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                    cancellationSignal = null;
                }
            }
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume creates a new CancellationSignal before authenticating; any Throwable is
        // ignored.
        if (canUseFingerprint()) {
            try {
                Context context = SmsApp.appContext;
                cancellationSignal = new CancellationSignal();
                FingerprintHelper.impl.authenticate(context, null, 0, cancellationSignal, new HostedBinderBase(this), null);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns true only if the lock is per-account or global fingerprint unlock is on, and the
     * device runs API 23+, the activity is set, hardware is detected and a fingerprint is
     * enrolled. Any exception gives false.
     */
    public final boolean canUseFingerprint() {
        if (!localLock || AccountSettings.globalSettings.isUnlockWithFingerprint()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null) {
                try {
                    Context context = SmsApp.appContext;
                    return FingerprintHelper.impl.isHardwareDetected2(context) && FingerprintHelper.impl.hasEnrolledFingerprints2(context);
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Does nothing if the fragment has no view. Otherwise it tints the fingerprint icon, shows the
     * message in a fixed error colour, vibrates for 200 ms and shakes the text.
     */
    public static void showError(LockScreenDialogFragment fragment, CharSequence charSequence) {
        if (fragment.getView() != null) {
            fragment.binding.fingerprintImg.setColorFilter(ContextCompat.getColor(fragment.getContext(), R.color.circleColorAnswered));
            fragment.binding.fingerprintText.setText(charSequence);
            fragment.binding.fingerprintText.setTextColor(0xFFF4511E);
            try {
                Vibrator vibrator = (Vibrator) fragment.activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200L);
                }
            } catch (Exception ignored) {
            }
            AppUtils.shakeView(fragment.binding.fingerprintText, 2.0f, 0);
        }
    }

    /**
     * Cancels the scan and unlocks the app. A local lock shows the activity's content, handles its
     * intent again and subscribes online. An account lock sets the selected id to 2, disables that
     * account's lock, turns off toggleKidsTheme and restarts the activity. An exception before
     * dismiss leaves the dialog open.
     */
    public static void onUnlocked(LockScreenDialogFragment fragment) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (fragment.cancellationSignal != null) {
                    fragment.cancellationSignal.cancel();
                }
            }
            LayoutHelper.unlockApp();
            if (fragment.localLock) {
                fragment.activity.setContentVisibility(true);
                fragment.activity.handleIntent(fragment.activity.getIntent());
                SubscriptionManager.getInstance(fragment.accountId).subscribeOnline();
            } else {
                ChatRoomRegistry.getInstance(fragment.accountId).setSelectedId(2L);
                AccountSettings.getInstance(fragment.accountId).settings.setLockEnabled(false);
                ThemeColors.toggleKidsTheme(false);
                fragment.activity.restartActivity();
            }
            fragment.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
