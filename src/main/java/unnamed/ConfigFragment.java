/*
 * Shows a screen that either creates a lock, PIN or pattern, or (when createPass is false) shows
 * the input matching the saved lock type with the confirm item hidden. newInstance packs the
 * localLock, createPass and title flags into arguments. onAttach unpacks them and captures the
 * hosting MainActivity, and onCreateView builds the action bar, themes the views and configures
 * the pattern grid. The confirm item validates the entry, stores it globally or in the current
 * account's settings, and reports through PasswordCallback. The caller must assign that callback
 * first, because it starts null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;

import java.util.Arrays;
import java.util.List;

public class ConfigFragment extends BaseFragment {
    public boolean localLock;
    public boolean createPass;
    public MainActivity activity;
    public ScreenBindingBase binding;
    public ActionBarMenuItem menuItem;
    /**
     * onCreateView sets this to 0 in create mode and to 3 otherwise.
     */
    public int stage = 0;
    public String pendingPin;
    /**
     * The confirm handler reads this when lockType is 1 and rejects it there if it is empty or
     * null.
     */
    public String pattern;
    /**
     * In the confirm handler, 0 means PIN and 1 means pattern; any other value passes validation
     * and saves empty strings.
     */
    public int lockType;
    public String title;

    /**
     * Must be set before the cancel or confirm action fires, because both call it without a null
     * check.
     */
    public PasswordCallback callback = null;

    public static ConfigFragment newInstance(boolean localLock, boolean createPass, @Nullable String title) {
        Bundle args = new Bundle();
        args.putBoolean("isLocalLock", localLock);
        args.putBoolean("createPass", createPass);
        args.putString("title", title);

        ConfigFragment fragment = new ConfigFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A nested fragment pops its parent's child back stack; a top-level one pops the activity's
     * back stack.
     */
    public void closeFragment() {
        if (getParentFragment() != null) {
            getParentFragment().getChildFragmentManager().popBackStack();
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Reports failure together with the current createPass value, so the callback knows which mode
     * was cancelled.
     */
    public void notifyCancelled() {
        callback.onResult(createPass, false);
    }

    /**
     * Vibrates for 200 ms as error feedback, and is skipped when the system returns no Vibrator.
     */
    public final void vibrateError() {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(200);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any hosting activity is cast to MainActivity, which later calls use for system services
        // and fragment managers.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }

        // Without arguments, both flags stay false and the title stays null.
        if (getArguments() != null) {
            Bundle args = getArguments();
            localLock = args.getBoolean("isLocalLock");
            createPass = args.getBoolean("createPass");
            title = args.getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558432, container, false);

        // The action bar must exist before its title and menu are set below; afterwards it is
        // inserted as the container's first child.
        createActionBar(activity);

        actionBar.setTitle(title);

        menuItem = actionBar.createMenu().addItem(1, 2131231461);

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    // Item id -1 is treated as cancel: it only reports failure and does not close
                    // the fragment.
                    case -1:
                        notifyCancelled();
                        break;
                    case 1:
                        // A PIN shorter than 4 characters, or an empty pattern, shakes the
                        // relevant view, vibrates and returns without saving. For example, "123"
                        // with lockType 0 fails, while "1234" passes.
                        if (lockType == 0 && binding.pinInput.getText().length() < 4) {
                            binding.titleText.startAnimation(
                                    AnimationUtils.loadAnimation(activity, com.pelbenix.messenger.R.anim.shake_error));
                            vibrateError();
                            return;
                        } else if (lockType == 1 && TextUtils.isEmpty(pattern)) {
                            binding.patternCard.startAnimation(
                                    AnimationUtils.loadAnimation(activity, com.pelbenix.messenger.R.anim.shake_error));
                            vibrateError();
                            return;
                        }
                        String passcode = "", lockTypeStr = "";
                        if (lockType == 0) {
                            passcode = binding.pinInput.getText().toString();
                            lockTypeStr = "PIN";
                        } else if (lockType == 1) {
                            passcode = pattern;
                            lockTypeStr = "PATTERN";
                        }
                        // A local lock stores the passcode and the type string in global settings.
                        // Otherwise the passcode and the numeric lockType go into this account's
                        // settings, each saved separately.
                        if (localLock) {
                            AccountSettings.setGlobalLabel(passcode);
                            AccountSettings.setGlobalToken(lockTypeStr);
                        } else {
                            AccountSettings passcodeSettings = AccountSettings.getInstance(accountId);
                            passcodeSettings.settings.setPopupSoundName(passcode);
                            passcodeSettings.saveSettings();
                            AccountSettings typeSettings = AccountSettings.getInstance(accountId);
                            typeSettings.settings.setPopupLevel(lockType);
                            typeSettings.saveSettings();
                        }
                        // Success is reported only after storage, with createPass telling the
                        // caller which mode finished.
                        callback.onResult(createPass, true);
                        break;
                }
            }
        });
        binding.container.addView(actionBar, 0);

        binding.container.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        binding.layoutType.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.pinCard.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
        binding.patternCard.setCardBackgroundColor(ThemeColors.getColor("widgetActivate"));
        binding.hintText.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.pinInput.setTextColor(ThemeColors.getColor("cardviewText"));
        binding.titleText.setTextColor(ThemeColors.getColor("cardviewHeaderText"));
        binding.lockTypeSpinner.setPopupBackgroundDrawable(new ColorDrawable(ThemeColors.getColor("windowBackground")));
        binding.lockTypeSpinner.setOnItemSelectedListener(new LockTypeSelectionListener(this));

        binding.layoutType.setOnClickListener(new ButtonClickDelegate(this));

        binding.pinInput.addTextChangedListener(new PinTextWatcher(this));

        binding.pinInput.setFocusableInTouchMode(true);
        binding.pinInput.requestFocus();

        binding.patternView.setDotCount(3);
        binding.patternView.setDotNormalSize((int) AppUtils.getDimension(2131165772));
        binding.patternView.setDotSelectedSize((int) AppUtils.getDimension(2131165771));
        binding.patternView.setPathWidth((int) AppUtils.getDimension(2131165773));
        binding.patternView.setAspectRatioEnabled(true);
        binding.patternView.setAspectRatio(2);
        binding.patternView.setViewMode(0);
        binding.patternView.setDotAnimationDuration(150);
        binding.patternView.setPathEndAnimationDuration(100);
        binding.patternView.setCorrectStateColor(Color.WHITE);
        binding.patternView.setInStealthMode(false);
        binding.patternView.setTactileFeedbackEnabled(true);
        binding.patternView.setInputEnabled(true);
        binding.patternView.patternListeners.add(new PatternListener(this));

        // Create mode shows the type picker. Prompt mode hides the picker and the confirm item and
        // shows only the card matching the saved global type; for any other saved value, both
        // cards are left unchanged.
        if (createPass) {
            binding.layoutType.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(2131821196));
            stage = 0;
        } else {
            binding.layoutType.setVisibility(View.GONE);
            binding.titleText.setText(getString(2131821194));
            stage = 3;
            menuItem.setVisibility(View.GONE);
            String savedType = AccountSettings.getGlobalName();
            if ("PIN".equalsIgnoreCase(savedType)) {
                AppUtils.showKeyboard(activity);
                binding.patternCard.setVisibility(View.GONE);
                binding.pinCard.setVisibility(View.VISIBLE);
            } else if ("PATTERN".equalsIgnoreCase(savedType)) {
                binding.pinCard.setVisibility(View.GONE);
                binding.patternCard.setVisibility(View.VISIBLE);
            }
        }

        List<String> options = Arrays.asList(LocaleHelper.getStringArray(2130903040));
        ArrayAdapter<String> adapter = new FormSpinnerAdapter(activity, 2131558753, options);
        adapter.setDropDownViewResource(2131558752);
        binding.lockTypeSpinner.setAdapter(adapter);
        // Preselects position 1 when the saved global type is PATTERN in any case, and position 0
        // otherwise; setting the selection may invoke LockTypeSelectionListener.
        if (!TextUtils.isEmpty(AccountSettings.getGlobalName()) && "PATTERN".equalsIgnoreCase(AccountSettings.getGlobalName())) {
            binding.lockTypeSpinner.setSelection(1);
        } else {
            binding.lockTypeSpinner.setSelection(0);
        }

        return binding.getRoot();
    }

    /**
     * Receives createPass unchanged, plus true when the passcode was saved or false when it was
     * cancelled.
     */
    public interface PasswordCallback {
        void onResult(boolean createPass, boolean success);
    }
}
