/*
 * Runs a multi-step sign-in flow inside a fragment. RegisterActivity picks the first free account
 * slot, hosts an ActionBarLayout and presents the inner LoginActivity, which keeps an array of
 * SlideView steps and shows one at a time through switchToSlide, handing each a Bundle. On the
 * phone path, number entry leads to sendAddRequest against /user/add.json; handleAddResult and
 * routeToStep then pick an app, SMS or IVR code step, and submitVerification posts the code with
 * device details to /user.json. Progress lives in PrefsManager keys that createView reads to
 * resume and clearLoginPrefs erases. The response handlers act on whichever step currentSlide
 * names when they run.
 */
package com.pelbenix.messenger.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.preference.R;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarLayout;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.components.SlideView;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountPreferences;
import unnamed.AccountSession;
import unnamed.AccountSettings;
import unnamed.ApiClient;
import unnamed.ApiConfig;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AnalyticsEvent;
import unnamed.BaseFragment;
import unnamed.ActionBarLayoutFragment;
import unnamed.FragmentLoginUserNameBaseBinding;
import unnamed.CountryCode;
import unnamed.CountryCodes;
import unnamed.CountdownTimerTask;
import unnamed.FontManager;
import unnamed.LayoutHelper;
import unnamed.LocaleHelper;
import unnamed.PasswordEditorActionListener;
import unnamed.PrefsManager;
import unnamed.ReceiverManager;
import unnamed.ResetTwoStepEditorActionListener;
import unnamed.ApiResult;
import unnamed.RootDetector;
import unnamed.SmsRetrieverHelper;
import unnamed.StringHelpers;
import unnamed.Subscribe;
import unnamed.ThemeColors;
import unnamed.ToolbarEditBinding;
import unnamed.ToolbarLayoutBinding;
import unnamed.UserNameClickListener;
import unnamed.UserNameEditorListener;
import unnamed.UserNamePasswordClickListener;
import unnamed.TimerTaskRunnable;
import unnamed.VerifyCodeClickListener;
import unnamed.ChangeNumberClickListener;
import unnamed.VerifyButtonListener;
import unnamed.RegNumKeyListener;
import unnamed.RegisterKeyListener;
import unnamed.RegNumContinueClickListener;
import unnamed.PhoneFocusListener;
import unnamed.PrivacyPolicyClickListener;
import unnamed.RegNumSettingToggleListener;
import unnamed.ResetTwoStepClickListener;
import unnamed.CountryCodeFocusListener;
import unnamed.RegisterConsumeTouchListener;
import unnamed.SmsCodeEvent;
import unnamed.ComposeFormBinding;
import unnamed.ResetTwoStepBinding;
import unnamed.UserNamePasswordBinding;
import unnamed.ResendClickListener;
import unnamed.VerifyCountryListener;
import unnamed.VerifyCodeEditorListener;
import unnamed.VerifyCodeTextWatcher;
import unnamed.RegNumTextWatcher;
import unnamed.TwoStepEditorListener;
import unnamed.VerificationClickListener;
import unnamed.TwoStepForgotPasswordClickListener;
import unnamed.ForgotPasswordCallback;
import unnamed.SendAddCallback;
import unnamed.VerifyResendListener;
import unnamed.FocusPhoneInputTask;
import unnamed.RegNumCountryListener;
import unnamed.CountryPickerClickListener;

/**
 * Outer fragment that owns the account slot and the ActionBarLayout; the inner step classes reach
 * its fields and clearLoginPrefs through RegisterActivity.this.
 */
public class RegisterActivity extends BaseFragment {

    /**
     * Handed to ActionBarLayout.init as its fragment stack. onDestroy clears it and sets it to
     * null, so it is only usable between onCreateView and onDestroy.
     */
    public ArrayList<ActionBarLayoutFragment> fragmentStack = new ArrayList<>();
    /**
     * Set in onAttach by casting the host. The cast throws ClassCastException if the host Activity
     * is not a MainActivity.
     */
    public MainActivity mainActivity;
    /**
     * Index of the account slot being signed in, chosen in onCreateView from 0 to 2. If all three
     * slots are already logged in the loop never assigns it, so it keeps the int default 0.
     */
    public int currentAccount;
    public ActionBarLayout actionBar2;
    public LoginActivity loginActivity;
    /**
     * Slide index of the first step: number entry in phone mode, username entry in username mode.
     * Every "go back to the start" path passes this to switchToSlide.
     */
    public static final int defaultStep = 0;

    /**
     * Removes the keys the flow uses to resume a half-finished login (entered number, country,
     * login type, password hint, code length and the stored PIN). Keys written elsewhere, such as
     * LOGIN_NEXTTYPE, LOGIN_REQUESTID and SMS_VERIFY_TEXT, are left in place. Callers that need
     * the number or country for the next step read them before calling this.
     */
    public final void clearLoginPrefs() {
        PrefsManager.getInstance().remove2("PIN");
        PrefsManager.getInstance().remove2("PHONE_CODE");
        PrefsManager.getInstance().remove2("PHONE_NUMBER");
        PrefsManager.getInstance().remove2("PHONE_FORMATED");
        PrefsManager.getInstance().remove2("LOGIN_TYPE");
        PrefsManager.getInstance().remove2("ACCOUNT_PASSWORD_HINT");
        PrefsManager.getInstance().remove2("LOGIN_LENGTH");
    }

    /**
     * Keeps the host Activity for later use as a Context and window owner; onCreateView builds its
     * views with it, so attach must come first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mainActivity = (MainActivity) context;
        }
    }

    /**
     * Builds the container and starts the flow. The loop picks the lowest slot index whose
     * AccountSession is not logged in and also publishes it in AccountSession.pendingAccountIndex.
     * For example, with slot 0 logged in and slot 1 free, both currentAccount and
     * pendingAccountIndex become 1.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        for (int a = 0; a < 3; a++) {
            if (!AccountSession.getInstance(a).isLoggedIn()) {
                currentAccount = a;
                AccountSession.pendingAccountIndex = a;
                break;
            }
        }
        // The root FrameLayout gets a touch listener and a key listener that receives this
        // fragment. ActionBarLayout is added to it and initialised with fragmentStack before any
        // fragment is presented, since presentFragment pushes onto that stack.
        FrameLayout frameLayout = new FrameLayout(mainActivity);
        frameLayout.setId(R.id.content);
        frameLayout.setOnTouchListener(RegisterConsumeTouchListener.INSTANCE);
        frameLayout.setOnKeyListener(new RegisterKeyListener(this));
        actionBar2 = new ActionBarLayout(getContext());
        frameLayout.addView(actionBar2);
        actionBar2.init(fragmentStack);
        actionBar2.setDelegate(new ActionBarLayout.ActionBarLayoutDelegate() {
            @Override
            public void onLayoutRebuilt(ActionBarLayout layout) {

            }

            // When the stack holds one fragment or fewer, closing it finishes the host Activity
            // and returns false, so the layout does not remove the fragment itself. Deeper stacks
            // return true and let the layout pop normally.
            @Override
            public boolean needCloseLastFragment(ActionBarLayout layout) {
                if (layout.fragmentsStack.size() <= 1) {
                    mainActivity.finish();
                    return false;
                }
                return true;
            }

            // Every presentation request is allowed, and onPreIme returns false so IME events are
            // not intercepted here.
            @Override
            public boolean needPresentFragment(ActionBarLayoutFragment fragment, boolean first, boolean second, ActionBarLayout layout) {
                return true;
            }

            @Override
            public boolean onPreIme() {
                return false;
            }
        });

        // The single LoginActivity instance is kept so onDestroy can detach it; it becomes the
        // first entry of fragmentStack.
        loginActivity = new LoginActivity();
        actionBar2.presentFragment(loginActivity, false, true, true);

        return frameLayout;
    }

    /**
     * Detaches the login fragment before dropping references, so its own teardown still sees a
     * live stack; afterwards fragmentStack, actionBar2 and loginActivity are all null.
     */
    @Override
    public void onDestroy() {
        if (loginActivity != null) {
            loginActivity.detachFragment();
        }
        fragmentStack.clear();
        fragmentStack = null;
        actionBar2 = null;
        loginActivity = null;
        super.onDestroy();
    }

    /**
     * Saved login progress is cleared only when at least one account is already logged in. With no
     * account signed in, the keys survive the view's destruction, so createView can reopen the
     * same step on the next launch.
     */
    @Override
    public void onDestroyView() {

        if (AccountSession.countLoggedIn() > 0) {
            clearLoginPrefs();
        }
        super.onDestroyView();
    }

    /**
     * Forwards low-memory, pause and resume to the ActionBarLayout so the presented LoginActivity
     * receives its own lifecycle calls; these rely on actionBar2 set in onCreateView.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        actionBar2.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        actionBar2.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar2.onResume();
    }

    /**
     * Switches the window to adjust-resize while the flow is visible, so the soft keyboard shrinks
     * the layout and the ScrollView in createView can keep the focused input on screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Sets the soft input mode to hidden before super.onStop, so the keyboard does not stay up for
     * whatever screen comes next.
     */
    @Override
    public void onStop() {
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onStop();
    }

    /**
     * Hosts the steps. In phone mode slides holds, by index: 0 number entry, 1 app code, 2 SMS
     * code, 3 IVR code, 4 two-step password, 5 password reset code. In username mode it holds 0
     * username and 1 password. Only slides[currentSlide] is visible.
     */
    public class LoginActivity extends ActionBarLayoutFragment {
        public final RegisterActivity registerActivity = RegisterActivity.this;
        public final SlideView[] slides;
        /**
         * Index into slides of the visible step. switchToSlide updates it, and the network
         * callbacks read it to decide which step's loading state or error UI to touch.
         */
        public int currentSlide;
        /**
         * Code-delivery types. The values 1, 2 and 3 double as the slide indices of the matching
         * VerifyCodeFragment, as the "nextType" values in Bundles, and as the literals compared in
         * VerifyCodeFragment.onShow.
         */
        public int typeApp = 1;
        public int typeSms = 2;
        public int typeIvr = 3;
        /**
         * Progress dialog from showProgress. handleAddResult and onFragmentDestroy dismiss it and
         * set it to null, ignoring any exception from dismiss.
         */
        public AlertDialog progressDialog;
        /**
         * Registered with AppUtils in onResume and removed in onPause, so the pair stays balanced
         * across pauses.
         */
        public android.view.ViewTreeObserver.OnGlobalLayoutListener keyboardListeners;

        /**
         * Returns the visible step view; valid only after createView has filled slides.
         */
        public View getCurrentView() {
            return slides[currentSlide];
        }

        /**
         * Phone-number entry step. It resolves a default country, shows its name, dial code and
         * flag, and wires the continue button and input listeners that start the add request.
         */
        public class RegNumFragment extends SlideView {
            public final LoginActivity loginActivity = LoginActivity.this;

            public static final int sentinel = 0;
            /**
             * Lookup table used by find(isoCode) to map a country code to its name, dial code and
             * flag.
             */
            public CountryCodes countryPicker;
            public ComposeFormBinding binding;
            public String pendingPhone;

            /**
             * Inflates the layout, themes the controls and picks the initial country. The binding
             * is added as this SlideView's only child at the end.
             */
            @SuppressLint("InflateParams")
            public RegNumFragment(Context context) {
                super(context);
                setOrientation(LinearLayout.VERTICAL);
                LayoutInflater inflater = LayoutInflater.from(context);
                binding = DataBindingUtil.inflate(inflater, com.pelbenix.messenger.R.layout.fragment_reg_num, null, false);

                binding.nextIcon.setImageDrawable(AppUtils.getDrawable(mainActivity, 2131230823));

                // With no account signed in, the compact setting is forced off for this slot and
                // its checkbox hidden. Otherwise the checkbox stays visible, is recoloured, and
                // later reflects the slot's current setting.
                if (AccountSession.countLoggedIn() == 0) {
                    AccountSettings.getInstance(currentAccount).settings.setCompactFlag(false);
                    binding.settingLayout.setVisibility(View.GONE);
                } else {
                    binding.settingCheckBox.setCheckboxColor(-1, -1);
                }

                // For two specific build flavours only, an underlined privacy-policy text with its
                // own click listener is shown; other builds keep the layout's default visibility.
                if (StringHelpers.equalsIgnoreCaseHelper(AppConfig.getInstance().flavor, "nasimrezvan") || StringHelpers.equalsIgnoreCaseHelper(AppConfig.getInstance().flavor, "nasimrezvan_google_play")) {
                    binding.privacyPolicyText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    binding.privacyPolicyText.setText(LocaleHelper.getString(2131821868));
                    binding.privacyPolicyText.setOnClickListener(new PrivacyPolicyClickListener(this));
                    binding.privacyPolicyText.setVisibility(View.VISIBLE);
                }

                binding.nextText.setTypeface(FontManager.getTypeface(2));
                binding.phoneInput.setTypeface(FontManager.getTypeface(2));
                binding.countryNameText.setTypeface(FontManager.getTypeface(4));
                binding.countryCodeText.setTypeface(FontManager.getTypeface(4));

                binding.nextButton.setOnClickListener(new RegNumContinueClickListener(this));
                binding.phoneInput.setOnKeyListener(new RegNumKeyListener(this));
                binding.phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
                binding.phoneInput.addTextChangedListener(new RegNumTextWatcher(this));
                binding.countryPickerButton.setOnClickListener(new CountryPickerClickListener(this));

                // Picker configured with flags and layout mode 1; RegNumCountryListener receives
                // the chosen country.
                CountryCodes.Builder builder = new CountryCodes.Builder();
                builder.context = context;
                builder.listener = new RegNumCountryListener(this);
                builder.layoutMode = 1;
                builder.showFlags = true;
                countryPicker = new CountryCodes(builder);

                // Resolves the starting country in order: network ISO, then SIM ISO when the
                // network one is empty, then a saved PHONE_CODE overrides both, and "ir" is the
                // last fallback. Any exception, such as a missing telephony service, leaves the
                // value null. Example: network "", SIM "de", no saved code gives "de"; a saved
                // "fr" would win over it.
                String currentCode = null;
                try {

                    TelephonyManager telephonyManager = (TelephonyManager) getParentActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        currentCode = telephonyManager.getNetworkCountryIso().toLowerCase();
                        if (TextUtils.isEmpty(currentCode))
                            currentCode = telephonyManager.getSimCountryIso().toLowerCase();

                    }
                } catch (Exception e) {
                }

                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_CODE", "")))
                    currentCode = PrefsManager.getInstance().getString("PHONE_CODE", "");

                if (TextUtils.isEmpty(currentCode))
                    currentCode = "ir";

                // find may return null for an unknown code. In that case the labels keep their
                // layout defaults and PHONE_CODE is not written.
                CountryCode defaultCountry = countryPicker.find(currentCode);
                if (defaultCountry != null) {
                    binding.countryNameText.setText(defaultCountry.name);
                    binding.countryCodeText.setText(defaultCountry.dialCode);
                    binding.flagImage.setImageDrawable(AppUtils.getDrawable(mainActivity, defaultCountry.flagRes));
                    // Persists the resolved code so back navigation, routeToStep and createView
                    // can pass it on as "code".
                    PrefsManager.getInstance().put("PHONE_CODE", defaultCountry.code);
                }


                // The compact checkbox shows the slot's stored setting;
                // RegNumSettingToggleListener handles changes.
                binding.countryNameText.setOnFocusChangeListener(CountryCodeFocusListener.INSTANCE);
                binding.settingCheckBox.setChecked(AccountSettings.getInstance(currentAccount).isCompactEnabled());
                binding.settingCheckBox.setOnClickListener(new RegNumSettingToggleListener(this));


                addView(binding.getRoot(), LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            /**
             * Each time the step appears, it re-enables the continue button, logs the register
             * page view and queues FocusPhoneInputTask to run after 500 ms.
             */
            @Override
            public void onShow() {
                setLoading(false);
                LayoutHelper.logPageView(RegisterActivity.this.getActivity(), AnalyticsEvent.register_pg);
                AppUtils.postDelayed(new FocusPhoneInputTask(this), 500);
            }

            /**
             * Shows an inline error on the phone input.
             */
            public void showPhoneError(String error) {
                binding.phoneInput.setError(error);
            }

            /**
             * While loading, the label and icon are swapped for a progress bar and the button is
             * disabled and not clickable, which blocks a second submit until the caller turns
             * loading off. Returns early if any of the four views is missing.
             */
            public void setLoading(boolean show) {
                if (binding.nextText == null || binding.progressBar == null || binding.nextIcon == null || binding.nextButton == null) {
                    return;
                }
                if (show) {
                    binding.nextText.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.nextIcon.setVisibility(View.GONE);
                    binding.nextButton.setEnabled(false);
                    binding.nextButton.setClickable(false);
                } else {
                    binding.nextText.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.nextIcon.setVisibility(View.VISIBLE);
                    binding.nextButton.setEnabled(true);
                    binding.nextButton.setClickable(true);
                }
            }

            /**
             * In right-to-left locales the header joins two strings with a space; otherwise only
             * the first string is used.
             */
            @Override
            public String getHeaderName() {
                return LocaleHelper.getInstance().isRtl ? LocaleHelper.getString(2131821365) + " " + LocaleHelper.getString(2131820892) : LocaleHelper.getString(2131821365);
            }

            /**
             * Refills the number when going back. Every "+98" occurrence is removed, then all
             * non-digits are dropped, and the cursor is placed at the end. Example: "+98 912-345"
             * becomes " 912-345" and then "912345". An absent or empty "phone" leaves the input
             * unchanged.
             */
            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params.containsKey("phone") && !TextUtils.isEmpty(params.getString("phone", ""))) {
                    String phoneStr = params.getString("phone");
                    if (phoneStr != null && phoneStr.startsWith("+98")) {
                        phoneStr = phoneStr.replace("+98", "");
                    }
                    if (phoneStr != null) {
                        phoneStr = phoneStr.replaceAll("[^0-9]", "");
                    }
                    binding.phoneInput.setText(phoneStr);
                    binding.phoneInput.setSelection(phoneStr.length());
                }

                // A String "code" re-selects the country, updating the name, dial code and flag.
                if (params.containsKey("code") && params.get("code") instanceof String && countryPicker != null) {
                    String code = params.getString("code");
                    CountryCode country = countryPicker.find(code);
                    binding.countryNameText.setText(country.name);
                    binding.countryCodeText.setText(country.dialCode);
                    binding.flagImage.setImageDrawable(AppUtils.getDrawable(mainActivity, country.flagRes));
                }
            }
        }

        /**
         * Code-entry step shared by slides 1 to 3; the constructor's type fixes app, SMS or IVR.
         * It sets up timers for the resend button or a countdown, auto-fills codes from SMS events
         * when type is SMS, and submits through submitVerification.
         */
        public class VerifyCodeFragment extends SlideView {
            public final LoginActivity loginActivity = LoginActivity.this;

            public static final int sentinel = 0;
            /**
             * Number the code was sent to. setParams fills it from the Bundle and submitCode sends
             * it as "mobile".
             */
            public String phone;
            public int type;
            /**
             * Channel a resend will use: 2 for SMS, 3 for IVR. Anything else makes resendCode send
             * an empty type.
             */
            public int nextType;
            /**
             * Maximum code length from the "length" param; 0 means no length filter is applied.
             */
            public int codeLength;
            public CountryCodes countryPicker;
            /**
             * Epoch seconds at the last setParams. LoginActivity.onResume compares it with the
             * clock to expire a code step after a day; 0 means no request has been recorded.
             */
            public int lastRequestSeconds;
            /**
             * App SMS token sent with add and resend requests, taken from SmsRetrieverHelper when
             * it is already running or computed fresh otherwise.
             */
            public String smsToken;
            public ToolbarEditBinding binding;
            /**
             * Timers run on their own threads. The cancel methods null them under lock so
             * setParams and startCountdown can create new ones.
             */
            public Timer resendTimer;
            public Timer countdownTimer;
            public final Object lock = new Object();
            /**
             * volatile because timer threads and the UI thread both read and write these.
             * resendTimeoutMs comes from the "timeout" param and remainingMs is the countdown
             * value, restarted at 15000.
             */
            public volatile int resendTimeoutMs = 60000;
            public volatile int remainingMs = 15000;
            public double startTimeMillis;
            public double lastTickMillis;
            /**
             * Raised only around the programmatic setText in onEventMainThread, so listeners on
             * codeInput can tell an auto-filled code from typing.
             */
            public boolean ignoreTextChange;

            /**
             * Builds the themed code screen. Only the SMS variant subscribes to
             * SmsApp.getImageLoader(), and the isRegistered check prevents a second registration;
             * onDestroyActivity unsubscribes.
             */
            @SuppressLint({"RtlHardcoded", "InflateParams"})
            public VerifyCodeFragment(Context context, int type) {
                super(context);
                this.type = type;
                setOrientation(LinearLayout.VERTICAL);
                LayoutInflater inflater = LayoutInflater.from(context);
                binding = DataBindingUtil.inflate(inflater, com.pelbenix.messenger.R.layout.fragment_verify_code, null, false);
                addView(binding.getRoot(), LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                if (this.type == typeSms) {
                    if (!SmsApp.getImageLoader().isRegistered(this)) {
                        SmsApp.getImageLoader().register(this);
                    }
                }

                binding.backButton.setImageDrawable(AppUtils.getDrawable(mainActivity, 2131231399));
                binding.logoImage.setBackground(AppUtils.getDrawable(mainActivity, 2131231379));

                // One build flavour uses a drawable background; every other flavour uses the
                // theme's window background colour. The other steps repeat this choice.
                if (StringHelpers.equalsHelper(AppConfig.getInstance().flavor, "riphone")) {
                    binding.rootLayout.setBackground(AppUtils.getDrawable(mainActivity, 2131230879));
                } else
                    binding.rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));


                // Oval drawable filled with the accent colour, used as the round next button's
                // background.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(ThemeColors.getColor("widgetActivate"));
                binding.toolbar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
                binding.toolbarTitle.setTextColor(ThemeColors.getColor("toolbarTitle"));
                binding.backButton.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
                binding.editNumberButton.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN));
                binding.nextButton.setBackground(drawable);
                binding.actionText.setTextColor(ThemeColors.getColor("widgetActivate"));
                binding.resendProgress.setRimColor(ThemeColors.getColor("widgetActivate"));
                binding.descriptionText.setTextColor(ThemeColors.getColor("defaultTitle"));
                binding.phoneText.setTextColor(ThemeColors.getColor("defaultTitle"));

                binding.codeInput.setTypeface(FontManager.getTypeface(4));
                binding.phoneText.setTypeface(FontManager.getTypeface(4));
                binding.callHintText.setTypeface(FontManager.getTypeface(2));
                binding.descriptionText.setTypeface(FontManager.getTypeface(2));
                binding.toolbarTitle.setTypeface(FontManager.getTypeface(2));
                binding.actionText.setTypeface(FontManager.getTypeface(2));

                CountryCodes.Builder CountryCodeBuilder = new CountryCodes.Builder();
                CountryCodeBuilder.context = context;
                CountryCodeBuilder.listener = new VerifyCountryListener(this);
                CountryCodeBuilder.layoutMode = 1;
                CountryCodeBuilder.showFlags = true;
                countryPicker = new CountryCodes(CountryCodeBuilder);

                // The text watcher and editor action receive this fragment; the back, next, resend
                // and change-number buttons each get their own listener.
                binding.codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
                binding.codeInput.setOnEditorActionListener(new VerifyCodeEditorListener(this));
                binding.backButton.setOnClickListener(new VerifyCodeClickListener(this));
                binding.nextButton.setOnClickListener(new VerifyButtonListener(this));
                binding.resendButton.setOnClickListener(new ResendClickListener(this));
                binding.editNumberButton.setOnClickListener(new ChangeNumberClickListener(this));
            }

            /**
             * Prepares the step for a new code. It clears LOGIN_REQUESTID and the old input, reads
             * phone, code, nextType, length and timeout, and stamps lastRequestSeconds. A null
             * Bundle is ignored. Integer.parseInt throws on a non-numeric "length", and a missing
             * "timeout" reads as 0.
             */
            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params == null) {
                    return;
                }

                PrefsManager.getInstance().remove2("LOGIN_REQUESTID");
                binding.codeInput.setText("");
                phone = params.getString("phone");
                String code = params.getString("code");
                nextType = params.getInt("nextType");
                params.getString("pattern");
                codeLength = Integer.parseInt(params.getString("length", "0"));
                resendTimeoutMs = params.getInt("timeout");
                lastRequestSeconds = (int) (System.currentTimeMillis() / 1000);

                // When a country code is given and known, only the flag image is updated.
                if (!TextUtils.isEmpty(code)) {
                    if (countryPicker != null) {
                        CountryCode country = countryPicker.find(code);
                        if (country != null)
                            binding.flagImage.setImageDrawable(AppUtils.getDrawable(mainActivity, country.flagRes));
                    }
                }

                // A non-zero length installs a single LengthFilter; for example "5" caps input at
                // five characters. 0 replaces the filters with an empty array, so a filter left
                // from an earlier call is removed.
                if (codeLength != 0) {
                    InputFilter[] filtres = new InputFilter[1];
                    filtres[0] = new InputFilter.LengthFilter(codeLength);
                    binding.codeInput.setFilters(filtres);
                } else {
                    binding.codeInput.setFilters(new InputFilter[0]);
                }

                // Without a phone number only the input reset and filters apply; the description,
                // timers and focus are left untouched.
                if (phone == null) {
                    return;
                }

                // The description depends on the type. App and IVR stop SMS retrieval. SMS reuses
                // the token of an already running retriever, or computes one and starts retrieval
                // so an incoming code can arrive as an SmsCodeEvent.
                String message = "";
                if (type == typeApp) {
                    message = LocaleHelper.formatString(2131820746, LocaleHelper.getString(2131820895));
                    SmsRetrieverHelper.stop();
                } else if (type == typeSms) {
                    message = LocaleHelper.getString(2131820749);
                    if (SmsRetrieverHelper.isStarted()) {
                        smsToken = SmsRetrieverHelper.smsToken;
                    } else {
                        smsToken = SmsRetrieverHelper.computeAppSmsToken(SmsApp.appContext);
                        SmsRetrieverHelper.start(SmsApp.appContext);
                    }
                } else if (type == typeIvr) {
                    message = LocaleHelper.getString(2131820748);
                    SmsRetrieverHelper.stop();
                }


                binding.descriptionText.setText(message.toString());
                binding.descriptionText.setGravity(LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT);
                binding.phoneText.setText(phone);
                // Focuses the code input with the keyboard up and re-enables both buttons, in case
                // an earlier request left them disabled.
                AppUtils.showKeyboard(binding.codeInput);
                binding.codeInput.requestFocus();
                setLoading(false);
                setResendLoading(false);

                // Both timers are cancelled before choosing which one to start, so repeated
                // setParams calls never stack timers.
                cancelResendTimer();
                cancelCountdown();

                startTimeMillis = System.currentTimeMillis();

                // App codes show resend at once. SMS with IVR next shows the call hint, hides
                // resend while resendTimeoutMs is at least 1000 (a 90000 timeout hides it) and
                // starts a one-second CountdownTimerTask if none exists. Any other combination
                // hides both and runs the 15-second countdown.
                if (type == typeApp) {
                    binding.resendButton.setVisibility(View.VISIBLE);
                    binding.callHintLayout.setVisibility(View.GONE);
                } else if (type == typeSms && nextType == typeIvr) {
                    binding.callHintLayout.setVisibility(View.VISIBLE);
                    binding.callHintText.setText(LocaleHelper.formatString(2131820580, 2, 0));
                    binding.callHintImage.setImageDrawable(AppUtils.getDrawable(mainActivity, 2131231648));
                    binding.resendButton.setVisibility(resendTimeoutMs >= 1000 ? View.GONE : View.VISIBLE);

                    if (resendTimer == null) {
                        resendTimer = new Timer();
                        resendTimer.schedule(new CountdownTimerTask(this), 0, 1000);
                    }
                } else {
                    binding.callHintLayout.setVisibility(View.GONE);
                    binding.resendButton.setVisibility(View.GONE);
                    startCountdown();
                }
            }

            /**
             * Re-enables the buttons, refocuses the code input with the cursor at the end, and
             * logs a page view chosen by the type value.
             */
            @Override
            public void onShow() {
                super.onShow();
                setLoading(false);
                setResendLoading(false);

                if (binding.codeInput != null) {
                    binding.codeInput.requestFocus();
                    binding.codeInput.setSelection(binding.codeInput.length());
                }

                if (type == 2) {
                    LayoutHelper.logPageView(RegisterActivity.this.getActivity(), AnalyticsEvent.verify_SentSmsCode_pg);
                }

                if (type == 3) {
                    LayoutHelper.logPageView(RegisterActivity.this.getActivity(), AnalyticsEvent.verify_SentCallOnly_pg);
                }

                if (type == 1) {
                    LayoutHelper.logPageView(RegisterActivity.this.getActivity(), AnalyticsEvent.verify_SentAppCode_pg);
                }

                if (type == 4) {
                    LayoutHelper.logPageView(RegisterActivity.this.getActivity(), AnalyticsEvent.verify_TwoStepVerification_pg);
                }

            }

            @Override
            public String getHeaderName() {
                return LocaleHelper.getString(2131820813);
            }

            /**
             * Keeps only ASCII digits from the trimmed input; " 12-34 " becomes "1234". With no
             * digits, loading is turned off and nothing is sent. Otherwise the keyboard is
             * dismissed and mobile, the code and any saved LOGIN_REQUESTID go to
             * submitVerification with isSms true, so a failure is logged to analytics.
             */
            public void submitCode() {
                setLoading(true);

                String codeValue = StringHelpers.getTrimmedText(binding.codeInput);
                StringBuilder numbers = new StringBuilder();
                for (int i = 0; i < codeValue.length(); i++) {
                    char c = codeValue.charAt(i);
                    if (c >= '0' && c <= '9') {
                        if (Character.isDigit(c)) {
                            numbers.append(c);
                        }
                    }
                }
                if (TextUtils.isEmpty(numbers.toString())) {
                    setLoading(false);
                    return;
                }
                if (binding.codeInput != null)
                    AppUtils.dismissKeyboard(binding.codeInput);

                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("mobile", phone);
                hashmap.put("verification_code", numbers.toString());
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("LOGIN_REQUESTID", "")))
                    hashmap.put("missed_request_id", PrefsManager.getInstance().getString("LOGIN_REQUESTID", ""));
                submitVerification(hashmap, true);
            }

            /**
             * While loading, a progress bar replaces the next icon and the next button is disabled
             * and not clickable. Returns early if any of these views is missing.
             */
            public void setLoading(boolean show) {
                if (binding.nextButton == null || binding.progressBar == null || binding.nextIcon == null) {
                    return;
                }
                if (show) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.nextIcon.setVisibility(View.GONE);
                    binding.nextButton.setEnabled(false);
                    binding.nextButton.setClickable(false);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.nextIcon.setVisibility(View.VISIBLE);
                    binding.nextButton.setEnabled(true);
                    binding.nextButton.setClickable(true);
                }
            }

            /**
             * Shows a progress indicator on the resend button and disables it while loading; the
             * opposite state re-enables it.
             */
            public void setResendLoading(boolean show) {
                if (binding.resendProgress == null || binding.resendButton == null) {
                    return;
                }
                if (show) {
                    binding.resendProgress.setVisibility(View.VISIBLE);
                    binding.resendButton.setEnabled(false);
                    binding.resendButton.setClickable(false);
                } else {
                    binding.resendProgress.setVisibility(View.GONE);
                    binding.resendButton.setEnabled(true);
                    binding.resendButton.setClickable(true);
                }
            }

            /**
             * Requests a new code through the nextType channel. 3 maps to "IVR", and 2 maps to
             * "sendSMS" after making sure SMS retrieval runs and smsToken is current. A progress
             * dialog is shown first, and LoginActivity's resendCode builds and sends the request.
             */
            public final void resendCode() {
                LoginActivity.this.showProgress();
                setLoading(false);
                String type = "";
                if (nextType == 3) {
                    LayoutHelper.logEvent(AnalyticsEvent.verify_resend_SentCallOnly);
                    type = "IVR";
                } else if (nextType == 2) {
                    LayoutHelper.logEvent(AnalyticsEvent.verify_resend_SentSmsCode);
                    if (SmsRetrieverHelper.isStarted()) {
                        smsToken = SmsRetrieverHelper.smsToken;
                    } else {
                        smsToken = SmsRetrieverHelper.computeAppSmsToken(SmsApp.appContext);
                        SmsRetrieverHelper.start(SmsApp.appContext);
                    }
                    type = "sendSMS";
                }
                LoginActivity.this.resendCode(type, smsToken);
            }

            /**
             * Returns to number entry. Timers are stopped first, and the saved number and country
             * are copied into the Bundle before clearLoginPrefs wipes them; that order is what
             * lets step 0 refill its fields. The switch is animated as a backward move.
             */
            public final void changeNumber() {
                LayoutHelper.logEvent(AnalyticsEvent.verify_wrongNumber);
                cancelResendTimer();
                cancelCountdown();
                setLoading(false);
                Bundle params = new Bundle();
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_NUMBER", ""))) {
                    params.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
                }
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_CODE", ""))) {
                    params.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                }
                RegisterActivity.this.clearLoginPrefs();
                LoginActivity.this.switchToSlide(defaultStep, true, params, true);
            }

            /**
             * Full teardown: unregisters the phone-call receiver, unsubscribes from SMS events if
             * subscribed, and cancels both timers.
             */
            @Override
            public void onDestroyActivity() {
                ReceiverManager.getInstance().unregisterPhoneCallReceiver();

                if (SmsApp.getImageLoader().isRegistered(this)) {
                    SmsApp.getImageLoader().unregister(this);
                }

                cancelResendTimer();
                cancelCountdown();
            }

            /**
             * Stops the timers only; LoginActivity.onBackPressed does the navigation and
             * preference clearing.
             */
            @Override
            public void onBackPressed() {
                cancelResendTimer();
                cancelCountdown();
            }

            /**
             * Cancelling under lock means a cancel from the UI thread and one from a callback
             * cannot act on the same timer at once. Setting the field to null lets setParams
             * create a fresh timer later, and any exception from cancel is ignored.
             */
            public final void cancelResendTimer() {
                try {
                    synchronized (lock) {
                        if (resendTimer != null) {
                            resendTimer.cancel();
                            resendTimer = null;
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            /**
             * Does nothing while a countdown is running. Otherwise it resets remainingMs to 15000
             * and records lastTickMillis before scheduling, so the first tick, run with no delay,
             * subtracts roughly zero.
             */
            public final void startCountdown() {
                if (countdownTimer != null) return;
                remainingMs = 15000;
                countdownTimer = new Timer();
                lastTickMillis = System.currentTimeMillis();
                countdownTimer.schedule(new CountdownTask(), 0, 1000);
            }

            /**
             * Runs on the Timer thread once a second and subtracts the real elapsed time rather
             * than a fixed second. Example: 15000 remaining, previous tick at t and this tick at t
             * + 1003 gives 13997. View updates are posted to the UI thread through
             * TimerTaskRunnable.
             */
            public class CountdownTask extends TimerTask {
                public final VerifyCodeFragment outer = VerifyCodeFragment.this;

                @Override
                public void run() {
                    double now = System.currentTimeMillis();
                    double lastTick = lastTickMillis;
                    double remaining = remainingMs;
                    // subtract the time elapsed since the previous tick
                    remainingMs = (int) (remaining - (now - lastTick));
                    lastTickMillis = now;
                    AppUtils.runOnUIThread(new TimerTaskRunnable(this), 0);
                }
            }

            /**
             * Same locking and nulling as cancelResendTimer, applied to the countdown timer so
             * startCountdown can start a new one.
             */
            public final void cancelCountdown() {
                try {
                    synchronized (lock) {
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            /**
             * Delivered on the main thread for SMS code events, but acted on only when type is 2.
             * The code is written into the input with ignoreTextChange raised, then submitted
             * right away without user action; if the input view is missing, loading is reset
             * instead.
             */
            @Subscribe(threadMode = ThreadMode.MAIN)
            public void onEventMainThread(SmsCodeEvent event) {
                if (type == 2) {
                    if (binding.codeInput == null) {
                        setLoading(false);
                        return;
                    }
                    ignoreTextChange = true;
                    binding.codeInput.setText(event.code);
                    ignoreTextChange = false;
                    submitCode();
                }
            }
        }

        /**
         * Two-step password step, shown when the server reports that the account has a password.
         * It sends the password together with the code stored under PIN.
         */
        public class TwoStepVerificationFragment extends SlideView {

            public final LoginActivity loginActivity = LoginActivity.this;
            /**
             * Guards against a second submit while one is in flight; showWrongPassword clears it
             * so the user can retry.
             */
            public boolean submitting;
            /**
             * Kept across setParams calls: a later Bundle without a non-empty "hint" or "phone"
             * leaves the earlier values.
             */
            public String hint;
            public String phone;
            public static final int sentinel = 0;
            public ToolbarLayoutBinding binding;

            @SuppressLint({"RtlHardcoded", "InflateParams"})
            public TwoStepVerificationFragment(Context context) {
                super(context);
                setOrientation(LinearLayout.VERTICAL);
                LayoutInflater inflater = LayoutInflater.from(context);
                binding = DataBindingUtil.inflate(inflater, com.pelbenix.messenger.R.layout.fragment_2step_verification, null, false);
                addView(binding.getRoot(), LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                if (StringHelpers.equalsHelper(AppConfig.getInstance().flavor, "riphone")) {
                    binding.rootLayout.setBackground(AppUtils.getDrawable(mainActivity, 2131230879));
                } else
                    binding.rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));

                binding.toolbarTitle.setTypeface(FontManager.getTypeface(2));
                binding.descriptionText.setTypeface(FontManager.getTypeface(2));
                binding.forgotPasswordText.setTypeface(FontManager.getTypeface(2));
                binding.passwordInput.setTypeface(FontManager.getTypeface(2));

                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(ThemeColors.getColor("widgetActivate"));
                binding.forgotPasswordText.setTextColor(ThemeColors.getColor("widgetActivate"));
                binding.toolbar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
                binding.toolbarTitle.setTextColor(ThemeColors.getColor("toolbarTitle"));
                binding.nextButton.setBackground(drawable);
                binding.descriptionText.setTextColor(ThemeColors.getColor("defaultTitle"));

                binding.passwordInput.setOnEditorActionListener(new TwoStepEditorListener(this));
                binding.nextButton.setOnClickListener(new VerificationClickListener(this));
                binding.forgotPasswordText.setOnClickListener(new TwoStepForgotPasswordClickListener(this));
            }

            /**
             * A null Bundle is ignored. An empty Bundle only hides the keyboard and keeps the
             * current input. Otherwise the input is cleared and the hint is the stored password
             * hint, or a default string when none is set.
             */
            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params == null) {
                    return;
                }
                if (params.isEmpty()) {
                    AppUtils.hideKeyboard(binding.passwordInput);
                    return;
                }
                binding.passwordInput.setText("");
                if (params.containsKey("hint") && !TextUtils.isEmpty(params.getString("hint"))) {
                    hint = params.getString("hint");
                }
                if (params.containsKey("phone") && !TextUtils.isEmpty(params.getString("phone"))) {
                    phone = params.getString("phone");
                }
                if (hint != null && hint.length() > 0) {
                    binding.passwordInput.setHint(hint);
                } else {
                    binding.passwordInput.setHint(LocaleHelper.getString(2131820662));
                }
            }

            /**
             * Focuses the password field with the cursor at the end and opens the keyboard.
             */
            @Override
            public void onShow() {
                super.onShow();
                setLoading(false);
                if (binding.passwordInput != null) {
                    binding.passwordInput.requestFocus();
                    binding.passwordInput.setSelection(binding.passwordInput.length());
                    AppUtils.showKeyboard(binding.passwordInput);
                }
            }

            @Override
            public String getHeaderName() {
                return LocaleHelper.getString(2131820662);
            }

            /**
             * The button is set to loading before the submitting check, so a repeated tap briefly
             * toggles it and returns. An empty password shakes the description without clearing
             * it. A real submit sets submitting, then sends mobile, the saved PIN and the password
             * with isSms false.
             */
            public void submit() {
                setLoading(true);
                if (submitting) {
                    setLoading(false);
                    return;
                }
                String textCode = binding.passwordInput.getText().toString();
                if (textCode.length() == 0) {
                    showWrongPassword(false);
                    setLoading(false);
                    return;
                }
                submitting = true;
                if (binding.passwordInput != null) {
                    AppUtils.dismissKeyboard(binding.passwordInput);
                }
                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("mobile", phone);
                hashmap.put("verification_code", PrefsManager.getInstance().getString("PIN", ""));
                hashmap.put("password", textCode);

                submitVerification(hashmap, false);
            }

            /**
             * Signals a bad password: a 200 ms vibration, an optional clear of the field, a shake
             * of the description text, then submitting is cleared and the button re-enabled.
             */
            public final void showWrongPassword(boolean editClear) {
                if (getParentActivity() == null) {
                    return;
                }
                @SuppressLint("WrongConstant") Vibrator v = (Vibrator) getParentActivity().getSystemService("vibrator");
                if (v != null) {
                    v.vibrate(200);
                }
                if (editClear) {
                    binding.passwordInput.setText("");
                }
                AppUtils.shakeView(binding.descriptionText, 2.0f, 0);
                submitting = false;
                setLoading(false);
            }

            /**
             * While loading, a progress bar replaces the next icon and the next button is disabled
             * and not clickable. Returns early if any of these views is missing.
             */
            public void setLoading(boolean show) {

                if (binding.nextButton == null || binding.progressBar == null || binding.nextIcon == null) {
                    return;
                }
                if (show) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.nextIcon.setVisibility(View.GONE);
                    binding.nextButton.setEnabled(false);
                    binding.nextButton.setClickable(false);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.nextIcon.setVisibility(View.VISIBLE);
                    binding.nextButton.setEnabled(true);
                    binding.nextButton.setClickable(true);
                }
            }

            /**
             * Nothing to stop here; LoginActivity.onBackPressed clears the saved login and returns
             * to step 0.
             */
            @Override
            public void onBackPressed() {
            }
        }

        /**
         * Recovery-code step for a forgotten two-step password. It posts the code to
         * /user/forgotPassword.json, and ForgotPasswordCallback receives the response.
         */
        public class ResetTwoStepVerificationFragment extends SlideView {

            public boolean submitting;
            public String phone;
            public static final int sentinel = 0;
            public ResetTwoStepBinding binding;
            /**
             * Bundle from the last setParams; onBackPressed drops it.
             */
            public Bundle savedBundle;

            @SuppressLint({"InflateParams", "RtlHardcoded"})
            public ResetTwoStepVerificationFragment(Context context) {
                super(context);
                setOrientation(LinearLayout.VERTICAL);
                LayoutInflater inflater = LayoutInflater.from(context);
                binding = DataBindingUtil.inflate(inflater, com.pelbenix.messenger.R.layout.fragment_reset_2step_verification, null, false);
                addView(binding.getRoot(), LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                if (StringHelpers.equalsHelper(AppConfig.getInstance().flavor, "riphone")) {
                    binding.rootLayout.setBackground(AppUtils.getDrawable(mainActivity, 2131230879));
                } else
                    binding.rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));

                binding.toolbarTitle.setTypeface(FontManager.getTypeface(2));
                binding.descriptionText.setTypeface(FontManager.getTypeface(2));
                binding.codeInput.setTypeface(FontManager.getTypeface(2));

                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(ThemeColors.getColor("widgetActivate"));
                binding.toolbar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
                binding.toolbarTitle.setTextColor(ThemeColors.getColor("toolbarTitle"));
                binding.nextButton.setBackground(drawable);
                binding.descriptionText.setTextColor(ThemeColors.getColor("defaultTitle"));

                binding.codeInput.setOnEditorActionListener(new ResetTwoStepEditorActionListener(this));
                binding.nextButton.setOnClickListener(new ResetTwoStepClickListener(this));
            }

            /**
             * Ignores a null Bundle. Otherwise it clears the input, keeps the Bundle, updates
             * phone only when a non-empty one is given, and opens the keyboard on the code field.
             */
            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params == null) {
                    return;
                }

                binding.codeInput.setText("");
                savedBundle = params;
                if (params.containsKey("phone") && !TextUtils.isEmpty(savedBundle.getString("phone"))) {
                    phone = params.getString("phone");
                }

                AppUtils.showKeyboard(binding.codeInput);
                binding.codeInput.requestFocus();
            }

            /**
             * Re-enables the button and refocuses the code input with the cursor at the end.
             */
            @Override
            public void onShow() {
                super.onShow();
                setLoading(false);

                if (binding.codeInput != null) {
                    binding.codeInput.requestFocus();
                    binding.codeInput.setSelection(binding.codeInput.length());
                }
            }

            @Override
            public String getHeaderName() {
                return LocaleHelper.getString(2131820662);
            }

            /**
             * Same guard and empty-input handling as the two-step submit. The request carries the
             * typed code, the saved PIN (default "-1" when none is stored) and phone, and is sent
             * with request type 1 on the outer fragment's account slot.
             */
            public void submit() {
                setLoading(true);
                if (submitting) {
                    setLoading(false);
                    return;
                }
                final String textCode = binding.codeInput.getText().toString();
                if (textCode.length() == 0) {
                    showWrongCode(false);
                    setLoading(false);
                    return;
                }
                submitting = true;
                if (binding.codeInput != null) {
                    AppUtils.dismissKeyboard(binding.codeInput);
                }

                LoginActivity activity = LoginActivity.this;
                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("code", textCode);
                hashmap.put("verification_code", PrefsManager.getInstance().getString("PIN", "-1"));
                hashmap.put("mobile", phone);
                ApiClient apiclient = new ApiClient(activity.getRegisterActivity().currentAccount);
                apiclient.sendRequest(ApiConfig.baseUrl + "/user/forgotPassword.json", 1, hashmap, new ForgotPasswordCallback(activity));
            }

            /**
             * Vibrates, optionally clears the field, shakes the description and re-arms submit.
             * With no parent activity it only resets loading.
             */
            public final void showWrongCode(boolean editClear) {
                if (getParentActivity() == null) {
                    setLoading(false);
                    return;
                }
                @SuppressLint("WrongConstant") Vibrator v = (Vibrator) getParentActivity().getSystemService("vibrator");
                if (v != null) {
                    v.vibrate(200);
                }
                if (editClear) {
                    binding.codeInput.setText("");
                }
                AppUtils.shakeView(binding.descriptionText, 2.0f, 0);
                submitting = false;
                setLoading(false);
            }

            /**
             * While loading, a progress bar replaces the next icon and the next button is disabled
             * and not clickable. Returns early if any of these views is missing.
             */
            public void setLoading(boolean show) {
                if (binding.nextButton == null || binding.progressBar == null || binding.nextIcon == null) {
                    return;
                }
                if (show) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.nextIcon.setVisibility(View.GONE);
                    binding.nextButton.setEnabled(false);
                    binding.nextButton.setClickable(false);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.nextIcon.setVisibility(View.VISIBLE);
                    binding.nextButton.setEnabled(true);
                    binding.nextButton.setClickable(true);
                }
            }

            /**
             * Forgets the last params; LoginActivity then shows slide 4 again with the saved phone
             * and hint.
             */
            @Override
            public void onBackPressed() {
                savedBundle = null;
            }
        }

        /**
         * Second step in username mode. The typed text is sent to /user.json as
         * "verification_code", paired with the username as "mobile".
         */
        public class UserNamePasswordView extends SlideView {

            public String code;
            public String phone;
            public UserNamePasswordBinding binding;

            /**
             * Inflates and themes the password screen. The toolbar title is formatted with a
             * string argument, and both the editor action and the next button submit.
             */
            @SuppressLint("InflateParams")
            public UserNamePasswordView(Context context) {
                super(context);
                setOrientation(LinearLayout.VERTICAL);
                LayoutInflater inflater = LayoutInflater.from(context);
                binding = DataBindingUtil.inflate(inflater, com.pelbenix.messenger.R.layout.fragment_login_user_name_pass, null, false);
                addView(binding.getRoot(), LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                binding.toolbarTitle.setTypeface(FontManager.getTypeface(4));
                binding.descriptionText.setTypeface(FontManager.getTypeface(4));
                binding.passwordInput.setTypeface(FontManager.getTypeface(4));
                binding.hintText.setTypeface(FontManager.getTypeface(4));
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(ThemeColors.getColor("widgetActivate"));
                binding.toolbar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
                binding.toolbarTitle.setTextColor(ThemeColors.getColor("toolbarTitle"));
                binding.nextButton.setBackground(drawable);
                binding.descriptionText.setTextColor(ThemeColors.getColor("defaultTitle"));
                binding.toolbarTitle.setText(LocaleHelper.formatString(2131821594, LocaleHelper.getString(2131820892)));

                binding.passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
                binding.nextButton.setOnClickListener(new UserNamePasswordClickListener(this));
            }

            /**
             * Turns loading off and opens the keyboard on the password field.
             */
            @Override
            public void onShow() {
                super.onShow();
                setLoading(false);
                if (binding.passwordInput != null) {
                    AppUtils.showKeyboard(binding.passwordInput);
                    binding.passwordInput.requestFocus();
                }
            }

            @Override
            public String getHeaderName() {
                return LocaleHelper.getString(2131821206);
            }

            /**
             * Keeps phone from the Bundle when the key exists. If none is known yet, it returns
             * without focusing the field.
             */
            @Override
            public void setParams(Bundle params, boolean restore) {
                if (params.containsKey("phone")) {
                    phone = params.getString("phone");
                }
                if (phone == null) {
                    return;
                }
                AppUtils.showKeyboard(binding.passwordInput);
                binding.passwordInput.requestFocus();
            }

            /**
             * Validates in order: an empty entry shows a toast, and no network shows another; both
             * end loading without a request. Only then is the keyboard dismissed and the pair
             * passed to submitVerification with isSms false.
             */
            public void submit() {
                setLoading(true);
                AppUtils.hideKeyboard(binding.passwordInput);
                code = StringHelpers.getTrimmedText(binding.passwordInput);
                if (TextUtils.isEmpty(code)) {
                    setLoading(false);
                    AppUtils.showToast(LocaleHelper.getString(2131821428), 0);
                    return;
                }
                if (!AppUtils.isNetworkAvailable(currentAccount)) {
                    setLoading(false);
                    AppUtils.showToast(2131821743);
                    return;
                }
                AppUtils.dismissKeyboard(binding.passwordInput);

                HashMap<String, String> hashmap = new HashMap<>();
                hashmap.put("mobile", phone);
                hashmap.put("verification_code", code);
                submitVerification(hashmap, false);
            }

            /**
             * While loading, a progress bar replaces the next icon and the next button is disabled
             * and not clickable. Returns early if any of these views is missing.
             */
            public void setLoading(boolean show) {
                if (binding.nextButton == null || binding.progressBar == null || binding.nextIcon == null) {
                    return;
                }
                if (show) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.nextIcon.setVisibility(View.GONE);
                    binding.nextButton.setEnabled(false);
                    binding.nextButton.setClickable(false);
                } else {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.nextIcon.setVisibility(View.VISIBLE);
                    binding.nextButton.setEnabled(true);
                    binding.nextButton.setClickable(true);
                }
            }
        }

        /**
         * First step in username mode. The trimmed entry is sent through sendAddRequest with an
         * empty prefix, so the name itself becomes the "mobile" value.
         */
        public class UserNameView extends SlideView {

            public FragmentLoginUserNameBaseBinding binding;

            /**
             * Inflates and themes the screen. Linkify adds links to the three accent-coloured
             * labels, and the round container acts as the submit button.
             */
            @SuppressLint("InflateParams")
            public UserNameView(Context context) {
                super(context);
                setOrientation(LinearLayout.VERTICAL);
                LayoutInflater inflater = LayoutInflater.from(context);
                binding = DataBindingUtil.inflate(inflater, 2131558554, null, false);
                addView(binding.getRoot(), LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                binding.title.setTypeface(FontManager.getTypeface(4));
                binding.label1.setTypeface(FontManager.getTypeface(4));
                binding.label2.setTypeface(FontManager.getTypeface(4));
                binding.label3.setTypeface(FontManager.getTypeface(4));
                binding.subtitle.setTypeface(FontManager.getTypeface(4));

                binding.input.setTypeface(FontManager.getTypeface(4));
                binding.label4.setTypeface(FontManager.getTypeface(4));
                binding.label5.setTypeface(FontManager.getTypeface(4));
                binding.label6.setTypeface(FontManager.getTypeface(4));

                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(ThemeColors.getColor("widgetActivate"));
                binding.label1.setTextColor(ThemeColors.getColor("widgetActivate"));
                binding.label2.setTextColor(ThemeColors.getColor("widgetActivate"));
                binding.label3.setTextColor(ThemeColors.getColor("widgetActivate"));

                binding.subtitle.setTextColor(ThemeColors.getColor("defaultTitle"));
                binding.label4.setTextColor(ThemeColors.getColor("defaultTitle"));
                binding.label5.setTextColor(ThemeColors.getColor("defaultTitle"));
                binding.label6.setTextColor(ThemeColors.getColor("defaultTitle"));

                binding.toolbar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
                binding.title.setTextColor(ThemeColors.getColor("toolbarTitle"));
                binding.container.setBackground(drawable);
                binding.title.setText(LocaleHelper.formatString(2131821594, LocaleHelper.getString(2131820892)));
                binding.input.setOnEditorActionListener(new UserNameEditorListener(this));

                Linkify.addLinks(binding.label1, 1);
                binding.label1.setLinkTextColor(AppUtils.getColor(2131099842));
                binding.label1.setLinksClickable(true);

                Linkify.addLinks(binding.label2, 1);
                binding.label2.setLinkTextColor(AppUtils.getColor(2131099842));
                binding.label2.setLinksClickable(true);

                Linkify.addLinks(binding.label3, 1);
                binding.label3.setLinkTextColor(AppUtils.getColor(2131099842));
                binding.label3.setLinksClickable(true);
                binding.container.setOnClickListener(new UserNameClickListener(this));
            }

            /**
             * Same header rule as number entry: two joined strings in right-to-left locales, one
             * otherwise.
             */
            @Override
            public String getHeaderName() {

                return LocaleHelper.getInstance().isRtl ? LocaleHelper.getString(2131821365) + " " + LocaleHelper.getString(2131820892) : LocaleHelper.getString(2131821365);

            }

            /**
             * Turns loading off and opens the keyboard on the username input.
             */
            @Override
            public void onShow() {
                super.onShow();
                setLoading(false);
                if (binding.input != null) {
                    AppUtils.showKeyboard(binding.input);
                    binding.input.requestFocus();
                }
            }

            /**
             * Hides the keyboard, then checks for an empty entry and for network, each ending with
             * a toast and loading off. A valid entry goes to sendAddRequest, whose result later
             * reaches handleAddResult.
             */
            public void submit() {

                AppUtils.hideKeyboard(binding.input);
                String phone = binding.input.getText().toString().trim();
                setLoading(true);
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.showToast(LocaleHelper.getString(2131821410), 0);
                    setLoading(false);
                    return;
                }
                if (!AppUtils.isNetworkAvailable(currentAccount)) {
                    AppUtils.showToast(2131821743);
                    setLoading(false);
                    return;
                }
                LoginActivity.sendAddRequest(LoginActivity.this, "", phone);

            }

            /**
             * This step's busy state swaps the avatar for a progress view and disables the
             * container, which serves as its submit button.
             */
            public void setLoading(boolean show) {
                if (binding.container == null || binding.progress == null || binding.avatar == null) {
                    return;
                }
                if (show) {
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.avatar.setVisibility(View.GONE);
                    binding.container.setEnabled(false);
                    binding.container.setClickable(false);
                } else {
                    binding.progress.setVisibility(View.GONE);
                    binding.avatar.setVisibility(View.VISIBLE);
                    binding.container.setEnabled(true);
                    binding.container.setClickable(true);
                }
            }
        }

        /**
         * Sizes slides by mode: 2 for username login, 6 for phone login. The entries stay null
         * until createView fills them, which is why the teardown loops check for null.
         */
        public LoginActivity() {
            if (AppConfig.getInstance().userNameLogin) {
                slides = new SlideView[2];
            } else {
                slides = new SlideView[6];
            }
        }

        /**
         * Builds the step host. The fragment's action bar is hidden, and a ScrollView with
         * fillViewport wraps a FrameLayout where all steps are stacked at full size.
         */
        @Override
        @SuppressLint("RtlHardcoded")
        public View createView(Context context) {
            actionBar.setVisibility(View.GONE);
            ScrollView scrollView = new ScrollView(context);
            fragmentView = scrollView;
            scrollView.setFillViewport(true);

            FrameLayout frameLayout = new FrameLayout(context);
            scrollView.addView(frameLayout, new FrameLayout.LayoutParams(LayoutHelper.toLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT), LayoutHelper.toLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT), Gravity.LEFT | Gravity.TOP));

            // The three code steps differ only in their type argument, whose value equals their
            // slide index.
            if (AppConfig.getInstance().userNameLogin) {
                slides[0] = new UserNameView(context);
                slides[1] = new UserNamePasswordView(context);
            } else {
                slides[0] = new RegNumFragment(context);
                slides[1] = new VerifyCodeFragment(context, typeApp);
                slides[2] = new VerifyCodeFragment(context, typeSms);
                slides[3] = new VerifyCodeFragment(context, typeIvr);
                slides[4] = new TwoStepVerificationFragment(context);
                slides[5] = new ResetTwoStepVerificationFragment(context);
            }

            // Picks the starting step from saved progress. A saved password hint beats everything
            // and opens slide 4. Otherwise a saved formatted number opens the code step matching
            // LOGIN_TYPE. Example: LOGIN_TYPE "IVR" with no LOGIN_NEXTTYPE gives slide 3, "type"
            // 3, "nextType" 2 and "timeout" 90000. Because the hint is stored with a trailing
            // space, even an empty server hint reaches slide 4.
            Bundle bundle = new Bundle();
            if (AppConfig.getInstance().userNameLogin) {
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_FORMATED", ""))) {
                    this.currentSlide = 1;
                    bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_FORMATED", ""));
                } else {
                    this.currentSlide = 0;
                }
            } else {

                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("ACCOUNT_PASSWORD_HINT", ""))) {

                    this.currentSlide = 4; // two-step password
                    bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_FORMATED", ""));

                } else if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_FORMATED", ""))) {

                    bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_FORMATED", ""));
                    // Defaults apply when nothing was saved: "Gap" selects the app-code step and
                    // "sendSMS" the next channel.
                    String type = PrefsManager.getInstance().getString("LOGIN_TYPE", "Gap");
                    String nextType = PrefsManager.getInstance().getString("LOGIN_NEXTTYPE", "sendSMS");

                    if ("Gap".equalsIgnoreCase(type)) {
                        this.currentSlide = 1; // in-app code verification
                        bundle.putString("length", "0");
                        bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                    } else if ("sendSMS".equalsIgnoreCase(type)) {
                        this.currentSlide = 2; // SMS code verification
                        bundle.putString("length", "0");
                        bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                    } else if ("IVR".equalsIgnoreCase(type)) {
                        this.currentSlide = 3; // IVR code verification
                        bundle.putString("length", "0");
                        bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                    } else {
                        this.currentSlide = 0; // phone number input
                        bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
                        bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                        bundle.putString("length", "0");
                    }

                    // For the code steps the slide index is also the type code, so it is stored as
                    // "type" directly.
                    bundle.putInt("type", this.currentSlide);

                    if ("sendSMS".equalsIgnoreCase(nextType)) {
                        bundle.putInt("nextType", 2);
                    } else if ("IVR".equalsIgnoreCase(nextType)) {
                        bundle.putInt("nextType", 3);
                    }

                    bundle.putInt("timeout", 90 * 1000); // 90000ms

                } else {
                    this.currentSlide = 0; // phone number input
                }
            }

            if (currentSlide > 4) {
                currentSlide = 0;
            }

            // Every step is added to the frame, but only the starting one is visible. setParams
            // and onShow run for that step alone, after all steps are attached.
            for (int a = 0; a < slides.length; a++) {
                slides[a].setVisibility(a == currentSlide ? View.VISIBLE : View.GONE);
                frameLayout.addView(slides[a], LayoutHelper.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP, 0, 0, 0, 0));
            }
            for (int a = 0; a < slides.length; a++) {
                if (currentSlide == a) {
                    slides[a].setParams(bundle, false);
                    slides[a].setVisibility(View.VISIBLE);
                    slides[a].onShow();
                } else {
                    slides[a].setVisibility(View.GONE);
                }
            }
            return fragmentView;
        }

        /**
         * On the first step it tears down every step, clears saved progress and returns true. On
         * the other steps it returns false after moving back: code, two-step and username-password
         * steps go to step 0 with the number (and, except in username mode, the country) read
         * before clearing; the reset step returns to slide 4 with preferences kept.
         */
        @Override
        public boolean onBackPressed() {
            boolean isLoginPage = currentSlide == 0;
            if (isLoginPage) {
                for (SlideView v : slides) {
                    if (v != null) {
                        v.onDestroyActivity();
                    }
                }
                RegisterActivity.this.clearLoginPrefs();
                return true;
            }

            // Leaving a code step also stops SMS retrieval, so no late code is delivered to a step
            // that is no longer shown.
            if (slides[currentSlide] instanceof VerifyCodeFragment) {
                slides[currentSlide].onBackPressed();
                SmsRetrieverHelper.stop();
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_NUMBER", ""))) {
                    bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
                }
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_CODE", ""))) {
                    bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                }

                RegisterActivity.this.clearLoginPrefs();
                switchToSlide(defaultStep, true, bundle, true);

            } else if (slides[currentSlide] instanceof TwoStepVerificationFragment) {
                slides[currentSlide].onBackPressed();
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_NUMBER", ""))) {
                    bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
                }
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_CODE", ""))) {
                    bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                }

                RegisterActivity.this.clearLoginPrefs();
                switchToSlide(defaultStep, true, bundle, true);

            } else if (slides[currentSlide] instanceof ResetTwoStepVerificationFragment) {
                slides[currentSlide].onBackPressed();
                Bundle bundle = new Bundle();
                bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_FORMATED", ""));
                bundle.putString("hint", PrefsManager.getInstance().getString("ACCOUNT_PASSWORD_HINT", ""));
                switchToSlide(4, true, bundle, true);

            } else if (slides[currentSlide] instanceof UserNamePasswordView) {
                slides[currentSlide].onBackPressed();
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_NUMBER", ""))) {
                    bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
                }
                RegisterActivity.this.clearLoginPrefs();
                switchToSlide(defaultStep, true, bundle, true);

            }
            return false;
        }

        /**
         * Tears down each built step, stopping timers and unsubscribing, and dismisses a leftover
         * progress dialog; exceptions from dismiss are ignored.
         */
        @Override
        public void onFragmentDestroy() {
            super.onFragmentDestroy();
            for (SlideView v : slides) {
                if (v != null) {
                    v.onDestroyActivity();
                }
            }

            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ignored) {
                }
                progressDialog = null;
            }
        }

        /**
         * The keyboard listener is removed on pause and added on resume, so it is registered only
         * while the fragment is in front.
         */
        @Override
        public void onPause() {
            super.onPause();
            AppUtils.removeKeyboardListener(getParentActivity(), keyboardListeners);
        }

        /**
         * Expires a stale code step. On slides 1 to 4 holding a VerifyCodeFragment with a recorded
         * request, 86400 seconds (a day) or more since then returns to step 0 without animation
         * and clears saved progress. Example: a request at 1000000 and a resume at 1086400 gives
         * exactly 86400 and expires. Math.abs also catches a clock set backwards; exceptions are
         * swallowed.
         */
        @Override
        public void onResume() {
            super.onResume();
            AppUtils.addKeyboardListener(getParentActivity(), keyboardListeners);
            try {
                if (currentSlide >= 1 && currentSlide <= 4) {
                    if (slides[currentSlide] instanceof VerifyCodeFragment) {

                        long currentTime = System.currentTimeMillis() / 1000L;
                        int secondsSince = (int) Math.abs(currentTime - ((VerifyCodeFragment) slides[currentSlide]).lastRequestSeconds);
                        if (((VerifyCodeFragment) slides[currentSlide]).lastRequestSeconds != 0 && secondsSince >= 86400) {

                            slides[currentSlide].onBackPressed();
                            Bundle bundle = new Bundle();
                            if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_NUMBER", ""))) {
                                bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
                            }
                            if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_CODE", ""))) {
                                bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                            }

                            RegisterActivity.this.clearLoginPrefs();
                            switchToSlide(defaultStep, false, bundle, true);

                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * Starts registration for prefix plus phone. It makes sure SMS retrieval runs and has a
         * token, URL-encodes the joined number (falling back to the raw string), and adds the
         * device id and smstoken only when the token is non-empty. Example: "+98" and "912" give
         * "+98912", encoded as "%2B98912". SendAddCallback receives the response; any exception
         * drops the request silently.
         */
        public static void sendAddRequest(LoginActivity activity, String code, String phone) {
            try {
                String currSmsToken;
                if (SmsRetrieverHelper.isStarted()) {
                    currSmsToken = SmsRetrieverHelper.smsToken;
                } else {
                    currSmsToken = SmsRetrieverHelper.computeAppSmsToken(SmsApp.appContext);
                    SmsRetrieverHelper.start(SmsApp.appContext);
                }

                String number = code + phone;
                String encodedNumber;
                try {
                    encodedNumber = URLEncoder.encode(number, "utf-8");
                } catch (Exception ex) {
                    encodedNumber = number;
                }

                String url = ApiConfig.baseUrl + "/user/add.json" + "?mobile=" + encodedNumber + "&device_uniqid=" + AppUtils.getDeviceUid() + (currSmsToken != null && !currSmsToken.isEmpty() ? "&smstoken=" + currSmsToken : "");

                ApiClient apiclient = new ApiClient(activity.getOuterActivity().currentAccount);
                apiclient.request(url, 0, new SendAddCallback(activity, phone, number));
            } catch (Exception ex) {
            }
        }

        /**
         * Handles the add.json outcome. The progress dialog is always dismissed first. On success
         * it re-enables the entry step and reads the JSON body; only a "code" of 200 advances, any
         * other code shows a generic toast, and a malformed body changes nothing further.
         */
        public static void handleAddResult(LoginActivity activity, ApiResult result, boolean isSuccess) {
            if (activity.progressDialog != null) {
                try {
                    activity.progressDialog.dismiss();
                } catch (Exception ex) {
                }
                activity.progressDialog = null;
            }
            if (isSuccess) {
                SlideView view = activity.slides[activity.currentSlide];
                if (view instanceof RegNumFragment) {
                    ((RegNumFragment) view).setLoading(false);
                } else {
                    if (view instanceof UserNameView) {
                        ((UserNameView) view).setLoading(false);
                    }
                }

                try {
                    if (!TextUtils.isEmpty(result.message)) {

                        JSONObject response = new JSONObject(result.message);
                        if (response.has("code") && response.getInt("code") == 200) {

                            // "type" defaults to "sendSMS" and "nextStep" to "sendSMS" when they
                            // are missing, null or (for nextStep) empty. Both values are saved so
                            // createView can resume the same code step.
                            JSONObject data = response.getJSONObject("data");
                            String type;
                            if (data.has("type") && !data.isNull("type")) {
                                type = data.getString("type");
                                PrefsManager.getInstance().put("LOGIN_TYPE", type);
                            } else
                                type = "sendSMS";
                            //login next type
                            String nextType;
                            if (data.has("nextStep") && !data.isNull("nextStep") && !TextUtils.isEmpty(data.getString("nextStep"))) {
                                nextType = data.getString("nextStep");
                            } else
                                nextType = "sendSMS";

                            // Any earlier request id is discarded, so a new code submission does
                            // not send a stale missed_request_id.
                            PrefsManager.getInstance().remove2("LOGIN_REQUESTID");

                            if ("sendSMS".equalsIgnoreCase(type)) {
                                if (data.has("whitelistSmsNumber")) {
                                    try {
                                        JSONArray whitelist = data.getJSONArray("whitelistSmsNumber");
                                        String[] numbers = null;
                                        if (whitelist != null) {
                                            int len = whitelist.length();
                                            numbers = new String[len];
                                            for (int i = 0; i < len; i++) {
                                                numbers[i] = whitelist.optString(i);
                                            }
                                        }

                                    } catch (Exception e) {
                                    }
                                }

                                // For SMS delivery the server's message template is saved as
                                // SMS_VERIFY_TEXT with the site title filled in and the code
                                // placeholder turned into the pattern \d+. Example: "Code {:code}"
                                // becomes "Code \d+", matching any run of digits.
                                if (data.has("message") && !data.isNull("message"))
                                    PrefsManager.getInstance().put("SMS_VERIFY_TEXT", data.getString("message").replace("{:site_title}", LocaleHelper.getString(2131820892)).replace("{:code}", "\\d+"));
                            }

                            if (data.has("length") && !data.isNull("length"))
                                PrefsManager.getInstance().put("LOGIN_LENGTH", data.getString("length"));

                            // Stores type and next step, and resets REG_PIN_RETRY to 1 for the new
                            // code; submitVerification's failure branch counts up from this value.
                            PrefsManager.getInstance().put("LOGIN_TYPE", type);
                            PrefsManager.getInstance().put("LOGIN_NEXTTYPE", nextType);
                            AccountPreferences.getInstance(activity.getOuterActivity().currentAccount).setRegPinRetry(1);

                            // Username mode goes straight to the password step. Phone mode lets
                            // routeToStep choose the code step, with timeout 0 meaning its
                            // 90-second default.
                            if (AppConfig.getInstance().userNameLogin) {

                                Bundle bundle = new Bundle();
                                bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_FORMATED", ""));
                                activity.switchToSlide(1, true, bundle, false);

                            } else {

                                Bundle bundle = new Bundle();
                                bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_FORMATED", ""));
                                bundle.putString("pattern", "");
                                activity.routeToStep(bundle, type, nextType, 0);
                            }
                        } else {
                            AppUtils.showToast(2131822097);
                        }
                    }

                } catch (Exception e) {
                }
            } else {

                // On failure the entry step's loading is turned off, or, if a code step is
                // showing, its timers are stopped.
                SlideView view = activity.slides[activity.currentSlide];
                if (view instanceof RegNumFragment) {
                    ((RegNumFragment) view).setLoading(false);
                } else if (view instanceof UserNameView) {
                    ((UserNameView) view).setLoading(false);
                } else if (view instanceof VerifyCodeFragment) {
                    ((VerifyCodeFragment) view).cancelResendTimer();
                    ((VerifyCodeFragment) activity.slides[activity.currentSlide]).cancelCountdown();
                }

                // A 301 result abandons the attempt: the current step handles back, and the flow
                // returns to step 0 with the number and country read before the preferences are
                // cleared.
                if (result.code == 301) {

                    activity.slides[activity.currentSlide].onBackPressed();

                    Bundle params = new Bundle();
                    if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_NUMBER", ""))) {
                        params.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
                    }
                    if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_CODE", ""))) {
                        params.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                    }
                    activity.getOuterActivity().clearLoginPrefs();
                    activity.switchToSlide(defaultStep, true, params, true);

                } else if (result.exception != null && result.exception.getCause() instanceof UnknownHostException) {

                    new Exception("add.json ->" + result.code + " -> " + (result.exception != null ? result.exception.getMessage() : ""));
                    AppUtils.showToast(2131821995);

                } else if (result.code >= 400 && result.code < 500) {
                    try {
                        if (!TextUtils.isEmpty(result.message)) {
                            JSONObject response = new JSONObject(result.message);
                            if (response.has("data") && !response.isNull("data") && response.get("data") instanceof JSONObject) {
                                JSONObject data = response.getJSONObject("data");
                                if (data.has("mobile") && !data.isNull("mobile")) {
                                    if (data.get("mobile") instanceof JSONArray) {
                                        StringBuilder errors = new StringBuilder();
                                        JSONArray mobileErrors = data.getJSONArray("mobile");
                                        for (int i = 0; i < mobileErrors.length(); i++) {
                                            if (TextUtils.isEmpty(errors)) {
                                                errors.append(mobileErrors.getString(i));
                                            } else {
                                                errors.append("\n");
                                                errors.append(mobileErrors.getString(i));
                                            }
                                        }
                                        AppUtils.showToast(errors.toString(), 0);
                                    } else if (data.get("mobile") instanceof String) {
                                        AppUtils.showToast(data.getString("mobile"), 0);
                                    }

                                    AccountPreferences.getInstance(activity.getOuterActivity().currentAccount).setRegPinRetry(1);
                                }

                            } else if (response.has("message") && !response.isNull("message")) {
                                AppUtils.showToast(response.getString("message"), 0);
                            } else {
                                AppUtils.showToast(2131822097);
                            }
                        } else {
                            AppUtils.showToast(2131822097);
                        }
                    } catch (JSONException je) {
                        new Exception("add.json-" + result.code);
                        AppUtils.showToast(2131822097);
                    }

                } else if (result.code >= 500) {
                    new Exception("add.json " + result.code);
                    AppUtils.showToast(2131821995);
                } else {
                    new Exception("add.json ->" + result.code + " -> " + (result.exception != null ? result.exception.getMessage() : ""));
                    AppUtils.showToast(2131821995);
                }

            }
        }

        /**
         * Asks the server to send the code again. It uses the saved formatted number (default
         * "-1"), URL-encodes it when possible, and appends type, device id and an optional
         * smstoken. VerifyResendListener receives the response; if building the request throws,
         * the current code step's resend button is re-enabled.
         */
        private void resendCode(String type, String smsToken) {
            try {
                String phone = PrefsManager.getInstance().getString("PHONE_FORMATED", "-1");
                String encodedPhone = phone;
                try {
                    encodedPhone = URLEncoder.encode(phone, "utf-8");
                } catch (Exception ex) {
                }

                String address = ApiConfig.baseUrl + "/user/resendCode.json" + "?mobile=" + encodedPhone + "&type=" + type + "&device_uniqid=" + AppUtils.getDeviceUid() + (smsToken != null && !smsToken.isEmpty() ? "&smstoken=" + smsToken : "");
                ApiClient apiclient = new ApiClient(getRegisterActivity().currentAccount);
                apiclient.request(address, 0, new VerifyResendListener(this));

            } catch (Exception e) {
                if (slides[currentSlide] instanceof VerifyCodeFragment) {
                    ((VerifyCodeFragment) slides[currentSlide]).setResendLoading(false);
                }
            }
        }

        /**
         * Posts a code or password to /user.json with device metadata added. With no network it
         * shows a toast, ends loading on the current step and sends nothing. The caller's map is
         * filled in place, and the callbacks later read "verification_code" back from it.
         */
        public final void submitVerification(Map<String, String> params, final boolean isSms) {
            if (!AppUtils.isNetworkAvailable(currentAccount)) {

                AppUtils.showToast(2131821743);
                if (slides[currentSlide] instanceof VerifyCodeFragment) {
                    ((VerifyCodeFragment) slides[currentSlide]).setLoading(false);
                } else if (slides[currentSlide] instanceof TwoStepVerificationFragment) {
                    ((TwoStepVerificationFragment) slides[currentSlide]).setLoading(false);
                } else if (slides[currentSlide] instanceof ResetTwoStepVerificationFragment) {
                    ((ResetTwoStepVerificationFragment) slides[currentSlide]).setLoading(false);
                } else if (slides[currentSlide] instanceof UserNamePasswordView) {
                    ((UserNamePasswordView) slides[currentSlide]).setLoading(false);
                }
                return;
            }

            // getDeviceId throws without the needed permission; that exception is swallowed and an
            // empty "imei" is sent.
            String deviceId = null;

            try {
                TelephonyManager tm = (TelephonyManager) getParentActivity().getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            } catch (Exception ex) {
            }

            params.put("app_version", "8.9.4.6");

            // An empty Build.BRAND is reported as "unknown".
            String manufacturer = android.os.Build.BRAND;
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = "unknown";
            }
            params.put("company", manufacturer);

            // The diagonal in inches comes from pixels divided by dpi on each axis. Example:
            // 1080x2340 px at 440 dpi gives 2.4545 and 5.3182 inches, squares 6.0248 and 28.2833,
            // square root 5.857, formatted as "5.86".
            Activity mainActivity = getParentActivity();
            DisplayMetrics metrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2.0D);
            double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2.0D);
            double screenInches = Math.sqrt(y + x);
            DecimalFormat precision = new DecimalFormat("###.##");
            String result = String.valueOf(precision.format(screenInches));

            params.put("size", result);
            params.put("device_uniqid", AppUtils.getDeviceUid());
            params.put("imei", deviceId == null ? "" : deviceId);
            params.put("model", Build.MODEL);
            params.put("operating_system", "android");
            params.put("version", Build.VERSION.RELEASE);

            // Root status is built from cheap checks to costly ones, each skipped once a check has
            // answered true: Build.TAGS containing "test-keys", a Superuser.apk file, then running
            // "which su" by three paths.
            boolean rooted = false;

            String state = Build.TAGS;
            if (state != null && state.contains("test-keys")) {
                rooted = true;
            }

            try {
                File f = new File("/system/app/Superuser.apk");
                if (!rooted && f.exists()) {
                    rooted = true;
                }
            } catch (Exception ignore) {
            }

            if (!rooted) {
                rooted = LayoutHelper.canRunCommand("/system/xbin/which su") || LayoutHelper.canRunCommand("/system/bin/which su") || LayoutHelper.canRunCommand("which su");
            }

            // Falls back to the shared RootDetector singleton, created on first use from the
            // application context. A null fragment context throws IllegalArgumentException here.
            if (!rooted) {

                Context context = RegisterActivity.this.getContext();
                if (context == null) {

                    throw new IllegalArgumentException("Context must not be null.");
                }

                if (RootDetector.instance == null) {
                    RootDetector.instance = new RootDetector(context.getApplicationContext());
                }

                RootDetector rootDetector = RootDetector.instance;
                if (rootDetector.checked) {
                    rooted = rootDetector.rooted;
                } else {
                    // the detection runs once and its result is cached on the detector
                    try {
                        // checked is set before the probes run, so even if one throws the probes
                        // are not repeated and later calls reuse the cached rooted value. The
                        // probes run in order: root indicators, root access, then whether any
                        // listed root package has a launchable activity.
                        rootDetector.checked = true;
                        if (!rootDetector.rooted) {
                            rootDetector.rooted = rootDetector.checkRootIndicators();
                        }
                        if (!rootDetector.rooted) {
                            rootDetector.rooted = rootDetector.checkRootAccess();
                        }
                        if (!rootDetector.rooted) {
                            boolean found = false;
                            if (!rootDetector.rootPackages.isEmpty()) {
                                PackageManager packageManager = rootDetector.context.getPackageManager();
                                Iterator<String> iterator = rootDetector.rootPackages.iterator();
                                while (iterator.hasNext()) {
                                    Intent launchIntent = packageManager.getLaunchIntentForPackage(iterator.next());
                                    if (launchIntent != null && !packageManager.queryIntentActivities(launchIntent, 65536).isEmpty()) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            rootDetector.rooted = found;
                        }
                        rooted = rootDetector.rooted;
                    } catch (Exception ignore) {
                    }
                }
            }

            // The result is sent as "hacked", "1" or "0", together with the SDK level.
            params.put("hacked", rooted ? "1" : "0");
            params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));


            // Google Play services state
            try {
                // Sends the Play services availability code and the installed services package's
                // version name. If that package is missing, the exception is printed and both keys
                // are left out, so the request still goes out.
                params.put("play_state", String.valueOf(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getParentActivity())));
                PackageManager pm = getParentActivity().getPackageManager();
                PackageInfo info = pm.getPackageInfo("com.google.android.gms", 0);
                params.put("play_version", info.versionName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            String url = ApiConfig.baseUrl + "/user.json";

            ApiClient apiclient = new ApiClient(RegisterActivity.this.currentAccount);

            // Sent as a versioned "v1" request of type 1 using the outer fragment's account slot.
            apiclient.requestVersioned("v1", false, url, 1, params, new ApiClient.ResponseCallback() {
                @Override
                public void onFailure(ApiResult result) {

                    // The error body is parsed for message, code and data.password. The code comes
                    // from the JSON body, not from the HTTP status; if parsing fails it stays 0,
                    // the generic toast is shown and the failure falls into the counted branch. A
                    // boolean password flag also saves password_hint with a trailing space.
                    String errStr = "";
                    int code = 0;
                    boolean havePassword = false;
                    try {

                        JSONObject response = new JSONObject(result.message);
                        if (response.has("message") && !response.isNull("message")) {
                            errStr = response.getString("message");
                        }
                        if (response.has("code")) {
                            code = response.getInt("code");
                        }

                        if (response.has("data") && !response.isNull("data") && response.get("data") instanceof JSONObject) {
                            JSONObject data = response.getJSONObject("data");
                            if (data.has("password") && !data.isNull("password") && data.get("password") instanceof Boolean) {
                                havePassword = data.getBoolean("password");
                                PrefsManager.getInstance().put("ACCOUNT_PASSWORD_HINT", data.getString("password_hint") + " ");
                            }

                        } else if (response.has("message") && !response.isNull("message")) {
                            AppUtils.showToast(response.getString("message"), 0);
                        } else {
                            AppUtils.showToast(2131822097);
                        }

                    } catch (Exception ex) {
                        AppUtils.showToast(2131822097);
                        ex.printStackTrace();
                    }


                    // An unknown-host failure does not count as a wrong code and leaves the step
                    // as it is, apart from the final loading reset.
                    if (result.exception != null && result.exception.getCause() instanceof UnknownHostException) {

                        new Exception("user.json ->" + result.code + " -> " + (result.exception != null ? result.exception.getMessage() : ""));

                    } else if (code == 301) {
                        AppUtils.showToast(errStr, 0);
                        slides[currentSlide].onBackPressed();

                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_NUMBER", ""))) {
                            bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
                        }
                        if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_CODE", ""))) {
                            bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                        }
                        RegisterActivity.this.clearLoginPrefs();
                        switchToSlide(defaultStep, true, bundle, true);

                    } else if (code == 400 && havePassword) {

                        PrefsManager.getInstance().put("PIN", params.get("verification_code"));

                        Bundle bundle = new Bundle();
                        bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_FORMATED", ""));
                        bundle.putString("hint", PrefsManager.getInstance().getString("ACCOUNT_PASSWORD_HINT", ""));

                        if (slides[currentSlide] instanceof VerifyCodeFragment) {
                            ((VerifyCodeFragment) slides[currentSlide]).cancelResendTimer();
                            ((VerifyCodeFragment) slides[currentSlide]).cancelCountdown();
                        }

                        LoginActivity.this.switchToSlide(4, true, bundle, false);

                    } else {
                        if (slides[currentSlide] instanceof VerifyCodeFragment) {
                            if (isSms) {

                                LayoutHelper.logEvent(AnalyticsEvent.verification_code_Failed, "MobileNetworkType= " + AppUtils.getNetworkType() + " code= " + code + "  message= " + errStr);

                            }
                            ((VerifyCodeFragment) slides[currentSlide]).setLoading(false);

                        } else if (slides[currentSlide] instanceof TwoStepVerificationFragment) {
                            ((TwoStepVerificationFragment) slides[currentSlide]).showWrongPassword(true);
                            ((TwoStepVerificationFragment) slides[currentSlide]).setLoading(false);

                        } else if (slides[currentSlide] instanceof ResetTwoStepVerificationFragment) {
                            ((ResetTwoStepVerificationFragment) slides[currentSlide]).showWrongCode(false);
                            ((ResetTwoStepVerificationFragment) slides[currentSlide]).setLoading(false);

                        } else if (slides[currentSlide] instanceof UserNamePasswordView) {
                            ((UserNamePasswordView) slides[currentSlide]).setLoading(false);
                        }

                        // Counts failed submissions per account slot. handleAddResult sets the
                        // count to 1, so failures leave 2, 3 and then 4; the third failure after a
                        // fresh add exceeds maxTries 3 and returns to step 0 with saved progress
                        // cleared.
                        final int maxTries = 3, retry = AccountPreferences.getInstance(currentAccount).prefs.getInt("REG_PIN_RETRY", 0);
                        AccountPreferences.getInstance(currentAccount).setRegPinRetry(retry + 1);
                        if (retry + 1 > maxTries) {

                            slides[currentSlide].onBackPressed();
                            Bundle bundle = new Bundle();
                            if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_NUMBER", ""))) {
                                bundle.putString("phone", PrefsManager.getInstance().getString("PHONE_NUMBER", ""));
                            }
                            if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("PHONE_CODE", ""))) {
                                bundle.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                            }
                            clearLoginPrefs();
                            switchToSlide(defaultStep, true, bundle, true);
                        }
                    }

                    // Runs after any branch, so whichever step is current now, possibly a new one
                    // after a switch, has its next button re-enabled.
                    if (slides[currentSlide] instanceof VerifyCodeFragment) {
                        ((VerifyCodeFragment) slides[currentSlide]).setLoading(false);
                    } else if (slides[currentSlide] instanceof TwoStepVerificationFragment) {
                        ((TwoStepVerificationFragment) slides[currentSlide]).setLoading(false);
                    } else if (slides[currentSlide] instanceof ResetTwoStepVerificationFragment) {
                        ((ResetTwoStepVerificationFragment) slides[currentSlide]).setLoading(false);
                    } else if (slides[currentSlide] instanceof UserNamePasswordView) {
                        ((UserNamePasswordView) slides[currentSlide]).setLoading(false);
                    }
                }


                // On success it drops the request id, stores the sent code as PIN, logs success
                // and pops the host's fragment back stack, where a failure is only printed.
                @Override
                public void onSuccess(ApiResult results) {

                    PrefsManager.getInstance().remove2("LOGIN_REQUESTID");
                    PrefsManager.getInstance().put("PIN", params.get("verification_code"));
                    LayoutHelper.logEvent(AnalyticsEvent.verification_code_Success);
                    try {
                        getRegisterActivity().mainActivity.getSupportFragmentManager().popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // A non-empty data.nickname completes login: the response is applied to
                        // this slot's session, the after-login flags are set, main content is
                        // started and saved progress is cleared. An empty nickname instead stores
                        // the raw response under loginInfoResponse, flags the nickname as missing
                        // and opens the settings screen, with the login keys kept.
                        JSONObject response = new JSONObject(results.message);
                        response = response.getJSONObject("data");
                        String nickName = "";
                        if (response.has("nickname") && !response.isNull("nickname")) {
                            nickName = response.getString("nickname");
                        }

                        if (!TextUtils.isEmpty(nickName)) { // Normal Login (have nickname)

                            AccountSession.getInstance(getRegisterActivity().currentAccount).applyLoginResponse(results.message, getRegisterActivity().currentAccount);
                            AccountPreferences.getInstance(getRegisterActivity().currentAccount).setSureNicknameNull(false);
                            AccountPreferences.getInstance(getRegisterActivity().currentAccount).setAfterLogin(true);
                            getRegisterActivity().mainActivity.initContent(true, false);
                            getRegisterActivity().clearLoginPrefs();

                        } else { // Empty Nickname (open Name registration screen)

                            LayoutHelper.logEvent(AnalyticsEvent.reg_nickname_start, AppUtils.getNetworkType());
                            AccountPreferences.getInstance(getRegisterActivity().currentAccount).setSureNicknameNull(true);
                            AccountPreferences.getInstance(getRegisterActivity().currentAccount).putValue("loginInfoResponse", results.message);
                            getRegisterActivity().mainActivity.openSettingsFragment(getRegisterActivity().currentAccount);
                        }

                        SmsRetrieverHelper.stop();

                    } catch (Exception ex) {
                        AccountSession.getInstance(getRegisterActivity().currentAccount).logout();
                    }

                    // Ends loading on the current step; a code step also has its resend timer
                    // cancelled.
                    if (slides[currentSlide] instanceof VerifyCodeFragment) {
                        ((VerifyCodeFragment) slides[currentSlide]).setLoading(false);
                        ((VerifyCodeFragment) slides[currentSlide]).cancelResendTimer();
                    } else if (slides[currentSlide] instanceof TwoStepVerificationFragment) {
                        ((TwoStepVerificationFragment) slides[currentSlide]).setLoading(false);
                    } else if (slides[currentSlide] instanceof ResetTwoStepVerificationFragment) {
                        ((ResetTwoStepVerificationFragment) slides[currentSlide]).setLoading(false);
                    } else if (slides[currentSlide] instanceof UserNamePasswordView) {
                        ((UserNamePasswordView) slides[currentSlide]).setLoading(false);
                    }
                }
            });
        }

        /**
         * Makes nextSlide current. currentSlide is updated before setParams and onShow, so
         * callbacks fired during them see the new step. With reverse true both views animate for
         * 300 ms: a forward move brings the new step in from the right and slides the old one
         * left, and a backward move does the opposite. With reverse false the views are swapped at
         * once.
         */
        public final void switchToSlide(int nextSlide, boolean reverse, Bundle params, boolean backward) {
            if (reverse) {
                final SlideView current = slides[currentSlide];
                final SlideView next = slides[nextSlide];
                currentSlide = nextSlide;
                next.setParams(params, false);
                next.onShow();
                next.setX(backward ? -AppUtils.screenSize.x : AppUtils.screenSize.x);
                current.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    @SuppressLint("NewApi")
                    public void onAnimationEnd(Animator animation) {
                        // After the slide-out, the old step is hidden and its X reset to 0, so a
                        // later switch can show it in place.
                        current.setVisibility(View.GONE);
                        current.setX(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).setDuration(300).translationX(!backward ? -AppUtils.screenSize.x : AppUtils.screenSize.x).start();
                next.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The incoming step is made visible only when its animation starts; until
                        // then it sits hidden at its off-screen X.
                        next.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).setDuration(300).translationX(0).start();

            } else {
                // Instant switch: hide the old step, then set params and show the new one, with no
                // translation involved.
                slides[currentSlide].setVisibility(View.GONE);
                currentSlide = nextSlide;
                slides[nextSlide].setParams(params, false);
                slides[nextSlide].setVisibility(View.VISIBLE);
                slides[nextSlide].onShow();
            }
        }

        /**
         * Maps the server's delivery type to a code step. "IVR" and "sendSMS" become nextType 3
         * and 2; any other value leaves "nextType" unset, which getInt reads as 0. "Gap" opens
         * slide 1 without a timeout. Other types get timeout seconds, 0 becoming 90, converted to
         * milliseconds. Example: "SENDSMS", "ivr", 0 opens slide 2 with type 2, nextType 3 and
         * 90000. An unknown type leaves the current step showing.
         */
        public final void routeToStep(Bundle params, String type, String nextType, int timeout) {

            if (nextType.equalsIgnoreCase("IVR")) {
                params.putInt("nextType", 3);
            } else if (nextType.equalsIgnoreCase("sendSMS")) {
                params.putInt("nextType", 2);
            }

            if (type.equalsIgnoreCase("Gap")) {
                params.putInt("type", 1);
                params.putString("length", "0");
                params.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                switchToSlide(1, true, params, false);

            } else {
                if (timeout == 0)
                    timeout = 90;
                params.putInt("timeout", timeout * 1000);

                if (type.equalsIgnoreCase("IVR")) {
                    params.putInt("type", 3);
                    params.putString("length", "0");
                    params.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                    switchToSlide(3, true, params, false);

                } else if (type.equalsIgnoreCase("sendSMS")) {
                    params.putInt("type", 2);
                    params.putString("length", "0");
                    params.putString("code", PrefsManager.getInstance().getString("PHONE_CODE", ""));
                    switchToSlide(2, true, params, false);
                }
            }
        }

        /**
         * Same object as getRegisterActivity; the static helpers use it to reach currentAccount
         * and clearLoginPrefs.
         */
        private RegisterActivity getOuterActivity() {
            return RegisterActivity.this;
        }

        /**
         * Creates the dialog only while the parent activity exists and is not finishing, and
         * stores it so handleAddResult can dismiss it; exceptions are swallowed.
         */
        public final void showProgress() {

            try {
                if (getParentActivity() != null && !getParentActivity().isFinishing()) {
                    progressDialog = AppUtils.createProgressDialog(getParentActivity(), 2131820713);
                }

            } catch (Exception ex) {
            }
        }

        /**
         * Package-private access to the outer fragment for other classes in the package.
         */
        final RegisterActivity getRegisterActivity() {
            return RegisterActivity.this;
        }

    }

}
