/*
 * A fragment screen for an account's password that works in one of two modes, fixed at
 * construction. In mode 0 it loads the password state from the server. It then shows either a list
 * of settings rows laid out by updateView or a password form whose Done posts the typed password
 * to checkPassword. In mode 1 it steps through stages (new password, repeat, hint, email, recovery
 * code) driven by handleDoneClick and setStage, ending in sendPasswordRequest. Server callbacks,
 * dialog listeners and helper runnables share state through this page's fields: passwordInfo, the
 * entered newPassword, passwordHint and email, the session token in SmsApp, and the row indices
 * the adapter reads.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.cells.TextInfoPrivacyCell;
import com.pelbenix.messenger.gallery_picker.cells.TextSettingsCell;
import com.pelbenix.messenger.gallery_picker.components.EditTextBoldCursor;
import com.pelbenix.messenger.gallery_picker.components.EmptyTextProgressView;
import com.pelbenix.messenger.gallery_picker.components.RecyclerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is public and is changed from server callbacks, dialog listeners and the helper
 * runnables and listeners that receive this page, so a change to a field's meaning must keep all
 * of those readers in step.
 */
public class PasswordSettingsPage extends ActionBarLayoutFragment {

    /**
     * Action bar item with id 1, whose click runs handleDoneClick; updateView hides it while the
     * list is showing and shows it with the form.
     */
    public ActionBarMenuItem doneItem;
    public ScrollView scrollView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView actionView;
    public EditTextBoldCursor inputField;
    public PasswordAdapter adapter;
    public RecyclerListView listView;
    public EmptyTextProgressView emptyView;
    public AlertDialog progressDialog;
    /**
     * Delayed reload queued after a failed load. While it is non-null, onError will not queue
     * another, and onPause removes it from the main handler.
     */
    public Runnable pendingRetry;

    /**
     * Positions of the mode 0 list rows. updateView resets every one to -1 and gives 0-based
     * positions only to the rows that apply, so -1 never matches an adapter position.
     */
    public int removeRow;
    /**
     * Mode 1 step, changed only through setStage: 0 new password, 1 repeat it, 2 hint, 3 email, 4
     * recovery code.
     */
    public int stage;
    /**
     * 0 gives the settings list with a password check; 1 gives the step-by-step entry form.
     */
    public int mode;
    public int passwordRow;
    public int passwordToggleRow;
    public int hintToggleRow;
    public int hintRow;
    public int emailToggleRow;
    public int changeEmailRow;
    public int emailInfoRow;
    public int firstDividerRow;
    public int secondDividerRow;
    public int rowCount;

    /**
     * True from onPause until the next onResume in mode 0; onError reads it so that no retry is
     * queued for a page that is not showing.
     */
    public boolean hidden;
    /**
     * When true, updateView shows the list (or its empty view) and hides the form; when false it
     * shows the form. It starts true, and in mode 0 handleDoneClick returns at once while it is
     * true.
     */
    public boolean showProgress = true;

    /**
     * True when the last load returned a non-empty unverified_email; updateView uses it to pick
     * which rows exist.
     */
    public boolean hasUnverifiedEmail;
    public boolean emailLocked;
    public String email;
    /**
     * newPassword, passwordHint and email hold what the user entered in mode 1;
     * sendPasswordRequest reads them to pick the endpoint.
     */
    public String newPassword;
    public String passwordHint;
    /**
     * Server state from the last successful load: kind is 1 when a password_hint came back, label
     * holds the hint, description the email, value the unverified email. It is null before the
     * first load and after a successful removal.
     */
    public IndexedRecord passwordInfo;
    /**
     * True while a load without forceFromServer is in flight; getItemCount and updateView treat
     * the list as empty meanwhile.
     */
    public boolean loading;

    /**
     * Mode 0 starts loading here, before createView has built the adapter or views, which is why
     * loadUserInfo and updateView check each view for null.
     */
    public PasswordSettingsPage(int mode) {
        super();
        this.mode = mode;
        if (mode == 0) {
            loadUserInfo(false);
        }
    }

    /**
     * Static so that callbacks can close the page's dialog. Exceptions from dismiss are swallowed
     * and the field is always cleared, because showLoadingDialog creates nothing while
     * progressDialog is non-null.
     */
    public static void dismissProgressDialog(PasswordSettingsPage page) {
        AlertDialog progressDialog = page.progressDialog;
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            page.progressDialog = null;
        }
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(2131231399);
        actionBar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        actionBar.setItemsColor(ThemeColors.getColor("toolbarIcon"), false);
        actionBar.setItemsColor(ThemeColors.getColor("toolbarIcon"), true);
        actionBar.setAllowOverlayTitle(false);
        // Id -1 is the back button and 1 is the done item added below; other ids do nothing.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment(true);
                } else if (id == 1) {
                    handleDoneClick();
                }
            }
        });

        // The frame stacks the scrolling form and, in mode 0, the list above it; updateView
        // decides which of the two is visible.
        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;
        frameLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));


        doneItem = actionBar.createMenu().addItem(1, 2131231461, AppUtils.dp(56.0F));

        scrollView = new ScrollView(context);
        // Filling the viewport lets the MATCH_PARENT bottomLayout stretch to the screen height, so
        // actionView sits at the bottom even when the form is short.
        scrollView.setFillViewport(true);
        frameLayout.addView(scrollView, LayoutHelper.createFrame(MATCH_PARENT, MATCH_PARENT));


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, new FrameLayout.LayoutParams(LayoutHelper.dimension(MATCH_PARENT), LayoutHelper.dimension(WRAP_CONTENT), Gravity.TOP | Gravity.LEFT));

        titleView = new TextView(context);
        titleView.setTextColor(ThemeColors.getColor("defaultTitle"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTypeface(FontManager.getTypeface(2));
        linearLayout.addView(titleView, LayoutHelper.createLinear(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 38, 0, 0));

        inputField = new EditTextBoldCursor(context);
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        inputField.setTextColor(ThemeColors.getColor("defaultInputText"));
        inputField.setHintTextColor(ThemeColors.getColor("defaultInputHint"));
        // mutate() gives each drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        Drawable main_input_normal_material = AppUtils.getDrawable(context, 2131231872).mutate();
        main_input_normal_material.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("widgetActivate"), PorterDuff.Mode.MULTIPLY));
        Drawable main_input_active_material = AppUtils.getDrawable(context, 2131231873).mutate();
        main_input_active_material.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("widgetActivate"), PorterDuff.Mode.MULTIPLY));

        // States are matched in order, so both focused entries must come before the wildcard,
        // which matches any state.
        ColorFilterStateListDrawable divider = new ColorFilterStateListDrawable();
        divider.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, main_input_active_material);
        divider.addState(new int[]{android.R.attr.state_focused}, main_input_active_material);
        divider.addState(StateSet.WILD_CARD, main_input_normal_material);
        inputField.setBackgroundDrawable(divider);
        inputField.setMaxLines(1);
        inputField.setLines(1);
        inputField.setGravity(Gravity.CENTER_HORIZONTAL);
        inputField.setSingleLine(true);
        // Starts as a masked password field; setStage later switches the input type and
        // transformation for the hint, email and code stages.
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        inputField.setTypeface(Typeface.DEFAULT);
        inputField.setCursorColor(ThemeColors.getColor("widgetActivate"));
        inputField.setCursorSize(AppUtils.dp(20.0F));
        inputField.setCursorWidth(1.5f);
        linearLayout.addView(inputField, LayoutHelper.createLinear(MATCH_PARENT, 36, Gravity.TOP | Gravity.LEFT, 40, 32, 40, 0));
        inputField.setOnEditorActionListener(new EditorActionListener(this));
        // Returning false from onCreateActionMode cancels the text selection action mode, so the
        // field shows no copy or paste menu.
        inputField.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });

        descriptionView = new TextView(context);
        descriptionView.setTextColor(ThemeColors.getColor("defaultTitle"));
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        descriptionView.setGravity((LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP);
        descriptionView.setTypeface(FontManager.getTypeface(2));
        descriptionView.setText(SmsApp.appContext.getString(2131820817));
        linearLayout.addView(descriptionView, LayoutHelper.createLinear(WRAP_CONTENT, WRAP_CONTENT, (LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 40, 30, 40, 0));

        // Filled to the remaining height with bottom gravity, this layout keeps actionView pinned
        // to the bottom of the form.
        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setGravity(Gravity.BOTTOM);
        linearLayout.addView(bottomLayout, LayoutHelper.createLinear(MATCH_PARENT, MATCH_PARENT));

        actionView = new TextView(context);
        actionView.setTextColor(ThemeColors.getColor("widgetActivate"));
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        actionView.setGravity((LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM);
        actionView.setTypeface(FontManager.getTypeface(2));
        actionView.setPadding(0, AppUtils.dp(10.0F), 0, 0);
        bottomLayout.addView(actionView, LayoutHelper.createLinear(WRAP_CONTENT, WRAP_CONTENT, (LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM, 40, 0, 40, 14));
        actionView.setOnClickListener(new ForgotPasswordClickListener(this));

        // Only mode 0 builds the list. It lies above the scroll view in the frame, and updateView
        // switches between the two.
        if (mode == 0) {
            emptyView = new EmptyTextProgressView(context);
            emptyView.setup();

            listView = new RecyclerListView(context);
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            listView.setEmptyView(emptyView);
            listView.setVerticalScrollBarEnabled(false);
            frameLayout.addView(listView, LayoutHelper.createFrame(MATCH_PARENT, MATCH_PARENT));
            listView.setAdapter(adapter = new PasswordAdapter(context));
            listView.setOnItemClickListener(new SettingsItemClickListener(this));
            // Lays out rows from whatever state exists at this point; while loading is still true
            // the row count is 0 and the empty view shows.
            updateView();

            actionBar.setTitle(SmsApp.appContext.getString(2131820790));
            titleView.setText(SmsApp.appContext.getString(2131820709));
        } else if (mode == 1) {
            // The first call uses stage 0, which reads passwordInfo.kind, so in mode 1
            // passwordInfo must be set before the view is created.
            setStage(stage);
        }

        return fragmentView;
    }

    @Override
    public void onResume() {
        // Clearing hidden lets onError schedule retries again after the page returns.
        if (mode == 0) {
            hidden = false;
        }
        updateView();
        // Pairs with the unregister in onPause, so onEventMainThread receives events only while
        // the page is resumed, and the isRegistered check stops a second registration.
        if (mode == 0 && !SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mode == 0) {
            if (SmsApp.getImageLoader().isRegistered(this)) {
                SmsApp.getImageLoader().unregister(this);
            }
            // A queued retry is dropped on pause, and hidden is set, so no reload fires while the
            // page is not visible.
            if (pendingRetry != null) {
                SmsApp.mainHandler.removeCallbacks(pendingRetry);
                pendingRetry = null;
            }
            hidden = true;
        }
        // Same dismissal as dismissProgressDialog: failures are ignored and the field is cleared
        // so a later load can show a new dialog.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            progressDialog = null;
        }
        AppUtils.hideKeyboard(getParentActivity());
    }

    @Override
    public void onShow() {
        super.onShow();
        // In mode 1 the field gets a delayed DelayedFocusRunnable after 200 ms, alongside the
        // keyboard request below.
        if (mode == 1) {
            AppUtils.runDelayed(new DelayedFocusRunnable(this), 200L);
        }
        AppUtils.showKeyboard(getParentActivity());
    }

    @Override
    public void onTransitionAnimationStart(boolean isOpen, boolean backward) {
        if (isOpen && mode == 1) {
            AppUtils.showKeyboard(inputField);
        }
    }

    /**
     * An account change drops the old state: it reloads from the server and rebuilds the rows
     * right away, with loading set, so the list empties until the reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountChangedEvent event) {
        loadUserInfo(false);
        updateView();
    }

    /**
     * Fetches the password state and stores it in passwordInfo. With forceFromServer false it
     * first marks loading and empties the list, and on success it recomputes showProgress. With
     * true, the current rows stay and showProgress is left alone. Both paths show the blocking
     * dialog.
     */
    public final void loadUserInfo(final boolean forceFromServer) {
        if(!forceFromServer) {
            this.loading = true;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Does nothing if a dialog is already open or there is no live activity, which can be the
        // case during construction.
        showLoadingDialog();
        DeviceConfig.getInstance(currentAccount).fetchDeviceConfig(new ResponseCallback() {
            @Override
            public void onError(int errorCode, String message) {
                PasswordSettingsPage.this.loading = false;
                if (progressDialog != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                    progressDialog = null;
                }
                // A retry is queued only in mode 0, only while the page is visible, only if none
                // is already pending, and only when the network is up, each time 5 seconds after
                // the failure.
                if (mode == 0 && !hidden && pendingRetry == null &&
                        AppUtils.isNetworkAvailable(currentAccount)) {
                    pendingRetry = new PasswordPageRetryRunnable(PasswordSettingsPage.this);
                    AppUtils.runDelayed(pendingRetry, 5000L);
                }
                updateView();
            }

            @Override
            public void onSuccess(String message) {
                PasswordSettingsPage.this.loading = false;
                String email = null;
                String unverifiedEmail = null;
                String passwordHint = null;
                int kind = 0;
                try {
                    JSONObject response = new JSONObject(message);
                    // If parsing fails, the exception is swallowed and every value stays null with
                    // kind 0, so the reply is treated like an account without a password hint.
                    if (response.has("data") && !response.isNull("data")) {
                        JSONObject data = response.getJSONObject("data");
                        kind = data.has("password_hint") && !data.isNull("password_hint") ? 1 : 0;
                        if (kind == 1) {
                            passwordHint = data.getString("password_hint");
                        }
                        email = data.has("email") && !data.isNull("email") ? data.getString("email") : null;
                        unverifiedEmail = data.has("unverified_email") && !data.isNull("unverified_email") ? data.getString("unverified_email") : null;
                    }
                } catch (Exception e) {
                }
                if (!forceFromServer) {
                    // On a first load (passwordInfo null) where a hint came back, kind is 1, so
                    // showProgress becomes false and the password form shows. With no hint, or on
                    // any later load, it becomes true and the list shows.
                    PasswordSettingsPage.this.showProgress = passwordInfo != null || kind != 1;
                }
                // A new record replaces the old one on every success, so none of its values carry
                // over from an earlier load.
                passwordInfo = new IndexedRecord(kind);
                passwordInfo.label = passwordHint;
                passwordInfo.description = email;
                passwordInfo.value = unverifiedEmail;
                hasUnverifiedEmail = !TextUtils.isEmpty(unverifiedEmail) && passwordInfo.value.length() > 0;
                dismissProgressDialog(PasswordSettingsPage.this);
                updateView();
            }
        });
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays until a callback or onPause
     * dismisses it.
     */
    public final void showLoadingDialog() {
        if (getParentActivity() == null || getParentActivity().isFinishing() || progressDialog != null) {
            return;
        }
        progressDialog = AppUtils.createProgressDialog(getParentActivity(), 2131820713);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Feedback for bad input: a 200 ms vibration, an optional clearing of the field, and a shake
     * of the title. It returns before all of these when there is no activity.
     */
    public final void vibrateAndClear(boolean clearText) {
        if (getParentActivity() == null) {
            return;
        }
        Vibrator v = (Vibrator) getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(200L);
        }
        if (clearText) {
            inputField.setText("");
        }
        AppUtils.shakeView(titleView, 2.0F, 0);
    }

    /**
     * Acts on the current mode and, in mode 1, on the stage. A valid entry either moves setStage
     * forward or sends a request; an invalid one calls vibrateAndClear and stays on the same step.
     */
    public final void handleDoneClick() {
        if (mode == 0) {
            // While the list is showing there is no form to submit, so the done action is ignored.
            if (showProgress) {
                return;
            }
            String currentPassword = inputField.getText().toString();
            if (currentPassword.length() == 0) {
                vibrateAndClear(false);
                return;
            }
            // The typed password is stored as the session password once the server has confirmed
            // it. Later requests send whatever is stored there.
            HashMap<String, String> postBody = new HashMap<>();
            postBody.put("password", currentPassword);
            showLoadingDialog();
            new ApiClient(currentAccount).send(
                    ApiConfig.baseUrl + "/user/checkPassword.json",
                    1, postBody, new ApiClient.ResponseCallback() {
                        @Override
                        public void onFailure(ApiResult response) {
                            // On a rejected password the field is cleared and the server's message
                            // field is shown; if the body does not parse, message stays null.
                            dismissProgressDialog(PasswordSettingsPage.this);
                            vibrateAndClear(true);
                            String message = null;
                            try {
                                JSONObject data = new JSONObject(response.message);
                                message = data.has("message") && !data.isNull("message") ? data.getString("message") : null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AppUtils.showToast(message, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onSuccess(ApiResult holder) {
                            dismissProgressDialog(PasswordSettingsPage.this);
                            SmsApp.sessionToken = currentPassword;
                            // Setting showProgress switches the page from the form to the settings
                            // list on the next updateView.
                            showProgress = true;
                            AppUtils.dismissKeyboard(inputField);
                            updateView();
                        }
                    });
        } else if (mode == 1) {
            if (stage == 0) {
                if (inputField.getText().length() == 0) {
                    vibrateAndClear(false);
                    return;
                }
                titleView.setText(SmsApp.appContext.getString(2131820719));
                newPassword = inputField.getText().toString();
                setStage(1);
            } else if (stage == 1) {
                // A mismatch clears the field but stays on stage 1, so the user only retypes the
                // repeat and newPassword is kept.
                if (!newPassword.equals(inputField.getText().toString())) {
                    AppUtils.showToast(SmsApp.appContext.getString(2131820697), Toast.LENGTH_SHORT);
                    vibrateAndClear(true);
                    return;
                }
                setStage(2);
            } else if (stage == 2) {
                passwordHint = inputField.getText().toString();
                // The hint is compared case-insensitively, so with the password "Secret" a hint of
                // "secret" is rejected and the user stays on stage 2.
                if (passwordHint.toLowerCase().equals(newPassword.toLowerCase())) {
                    AppUtils.showToast(SmsApp.appContext.getString(2131820695), Toast.LENGTH_SHORT);
                    vibrateAndClear(false);
                    return;
                }
                // With no email on record the user is asked for one at stage 3. Otherwise email is
                // blanked, and sendPasswordRequest then sees only newPassword and calls
                // changePassword.
                if (TextUtils.isEmpty(passwordInfo.description)) {
                    setStage(3);
                } else {
                    email = "";
                    sendPasswordRequest(false);
                }
            } else if (stage == 3) {
                // A session token set earlier is kept; newPassword is stored only when the token
                // is empty.
                if (TextUtils.isEmpty(SmsApp.sessionToken)) {
                    SmsApp.sessionToken = newPassword;
                }
                email = inputField.getText().toString();
                boolean isSkip = false;
                if (email == null || email.length() < 3) {
                    isSkip = false;
                } else {
                    // a valid address has a dot somewhere after the last '@'
                    int dot = email.lastIndexOf('.');
                    int dog = email.lastIndexOf('@');
                    isSkip = !(dot < 0 || dog < 0 || dot < dog);
                }
                if (!isSkip) {
                    vibrateAndClear(false);
                    return;
                }
                sendPasswordRequest(false);
            } else if (stage == 4) {
                // Stage 4 posts the typed code; an empty code is refused locally without a
                // request.
                String code = inputField.getText().toString();
                if (code.length() == 0) {
                    vibrateAndClear(false);
                    return;
                }
                HashMap<String, String> postBody = new HashMap<>();
                postBody.put("code", code);
                showLoadingDialog();
                new ApiClient(currentAccount).send(
                        ApiConfig.baseUrl + "/user/forgotPassword.json",
                        1, postBody, new ApiClient.ResponseCallback() {
                            @Override
                            public void onFailure(ApiResult response) {
                                dismissProgressDialog(PasswordSettingsPage.this);
                                vibrateAndClear(true);
                                String message = null;
                                try {
                                    JSONObject data = new JSONObject(response.message);
                                    message = data.has("message") && !data.isNull("message") ? data.getString("message") : null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AppUtils.showToast(message, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onSuccess(ApiResult holder) {
                                dismissProgressDialog(PasswordSettingsPage.this);
                                // On success a dialog that cannot be dismissed by touch shows, and
                                // its positive button runs RecoveryCodeDialogListener with this
                                // page.
                                AlertDialog dialog = new AlertDialog(getParentActivity(), 0);
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.title = LocaleHelper.getString(2131820892);
                                dialog.message = LocaleHelper.getString(2131820701);
                                dialog.positiveText = LocaleHelper.getString(2131821776);
                                dialog.positiveListener = new RecoveryCodeDialogListener(PasswordSettingsPage.this);
                                dialog.show();
                            }
                        });
            }
        }
    }

    /**
     * Picks the endpoint from the entered state, in order: clear removes the password (or cancels
     * a pending request when there is no session token), then newPassword with email sets a new
     * password, newPassword alone changes it using the session token as old_password, and email
     * alone changes the email. request_type records which branch ran, for the callback.
     */
    public final void sendPasswordRequest(boolean clear) {
        HashMap<String, String> postBody = new HashMap<>();
        String path = null;
        int request_type = -1;
        if (clear) {

            if (TextUtils.isEmpty(SmsApp.sessionToken)) {
                path = ApiConfig.baseUrl + "/user/cancelPasswordRequest.json";
            } else {
                postBody.put("password", SmsApp.sessionToken);
                path = ApiConfig.baseUrl + "/user/removePassword.json";
            }
            request_type = 1;
        } else if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(email)) {
            path = ApiConfig.baseUrl + "/user/setPassword.json";
            postBody.put("password", newPassword);
            postBody.put("password_hint", passwordHint);
            postBody.put("email", email);
            request_type = 3;
        } else if (!TextUtils.isEmpty(newPassword)) {
            path = ApiConfig.baseUrl + "/user/changePassword.json";
            postBody.put("password", newPassword);
            postBody.put("password_hint", passwordHint);
            postBody.put("old_password", SmsApp.sessionToken);
            request_type = 2;
        } else if (!TextUtils.isEmpty(email)) {
            path = ApiConfig.baseUrl + "/user/changeEmail.json";
            postBody.put("email", email);
            postBody.put("password", SmsApp.sessionToken);
            // If no branch matches, request_type stays -1 and onSuccess takes none of its cases.
            request_type = 0;
        }
        showLoadingDialog();
        // The callback runs later, so it reads this final copy rather than any field that may have
        // changed.
        final int finalReqType = request_type;
        new ApiClient(currentAccount).send(path, 1, postBody,
                new ApiClient.ResponseCallback() {
                    @Override
                    public void onFailure(ApiResult response) {
                        dismissProgressDialog(PasswordSettingsPage.this);
                        String message = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.message);
                            message = jsonObject.has("message") && !jsonObject.isNull("message") ? jsonObject.getString("message") : null;
                            // field errors replace the generic message
                            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                                ArrayList<String> errors = new ArrayList<>();
                                JSONObject data = jsonObject.getJSONObject("data");
                                // For data {"email":["taken"],"password":["too short"]} the errors
                                // join into "taken\ntoo short", in the order the keys iterator
                                // yields them.
                                Iterator<String> keys = data.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();

                                    try {
                                        // Values that are not arrays make getJSONArray throw; the
                                        // inner catch skips that key and keeps collecting the
                                        // rest.
                                        JSONArray jsonArray = data.getJSONArray(key);
                                        if (jsonArray != null) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                errors.add(jsonArray.getString(i));
                                            }
                                        }
                                    }
                                    catch (Exception ignored){}
                                }
                                if (errors.size() > 0) {
                                    message = TextUtils.join("\n", errors);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failure with no readable message closes the loading dialog but shows
                        // nothing.
                        if (!TextUtils.isEmpty(message)) {
                            showErrorDialog(message);
                        }
                    }

                    @Override
                    public void onSuccess(ApiResult holder) {
                        dismissProgressDialog(PasswordSettingsPage.this);
                        // Types 0 and 3 both end in the email dialog, and only the set-password
                        // case stores newPassword as the session token.
                        if (finalReqType == 0 || finalReqType == 3) {
                            if (finalReqType == 3) {
                                SmsApp.sessionToken = newPassword;
                            }
                            AlertDialog dialog = new AlertDialog(getParentActivity(), 0);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.title = LocaleHelper.getString(2131820815);
                            dialog.message = LocaleHelper.getString(2131820816);
                            dialog.positiveText = LocaleHelper.getString(2131821776);
                            dialog.positiveListener = null;
                            dialog.setOnDismissListener(new EmailRequestDismissListener(PasswordSettingsPage.this));
                            dialog.show();
                        } else if (finalReqType == 1) {
                            // After a removal the stored token and passwordInfo are cleared before
                            // reloading, so the next load's showProgress rule treats it as a first
                            // load.
                            SmsApp.sessionToken = "";
                            passwordInfo = null;
                            loadUserInfo(false);
                            updateView();
                        } else if (finalReqType == 2) {
                            // The new password replaces the session token, so later requests that
                            // send the token use it.
                            SmsApp.sessionToken = newPassword;
                            AlertDialog dialog = new AlertDialog(getParentActivity(), 0);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.title = LocaleHelper.getString(2131820819);
                            dialog.message = LocaleHelper.getString(2131820820);
                            dialog.positiveText = LocaleHelper.getString(2131821776);
                            dialog.positiveListener = null;
                            dialog.setOnDismissListener(new PasswordChangedDismissListener(PasswordSettingsPage.this));
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Sets the title, keyboard action, masking and visible views for a stage, then clears the
     * field. It does nothing before createView has built inputField.
     */
    public final void setStage(int stage) {
        if (inputField == null) {
            return;
        }
        this.stage = stage;
        if (stage == 0) {
            actionBar.setTitle(SmsApp.appContext.getString(2131820818));
            // Stage 0 picks its title from whether a password hint exists, so passwordInfo must be
            // non-null here.
            if (passwordInfo.kind != 1) {
                titleView.setText(SmsApp.appContext.getString(2131820710));
            } else {
                titleView.setText(SmsApp.appContext.getString(2131820711));
            }
            inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            descriptionView.setVisibility(View.INVISIBLE);
            actionView.setVisibility(View.INVISIBLE);
        } else if (stage == 1) {
            actionBar.setTitle(SmsApp.appContext.getString(2131820818));
            titleView.setText(SmsApp.appContext.getString(2131820712));
            inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            descriptionView.setVisibility(View.INVISIBLE);
            actionView.setVisibility(View.INVISIBLE);
        } else if (stage == 2) {
            actionBar.setTitle(SmsApp.appContext.getString(2131820698));
            titleView.setText(SmsApp.appContext.getString(2131820699));
            inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // A null transformation shows the hint, email and code as plain text, unlike the
            // masked password stages.
            inputField.setTransformationMethod(null);
            descriptionView.setVisibility(View.INVISIBLE);
            actionView.setVisibility(View.INVISIBLE);
        } else if (stage == 3) {
            actionBar.setTitle(SmsApp.appContext.getString(2131820722));
            titleView.setText(SmsApp.appContext.getString(2131820814));
            inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            inputField.setTransformationMethod(null);
            inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            descriptionView.setVisibility(View.VISIBLE);
            // With emailLocked set, stage 3 keeps actionView hidden.
            actionView.setVisibility(emailLocked ? View.INVISIBLE : View.VISIBLE);
        } else if (stage == 4) {
            actionBar.setTitle(SmsApp.appContext.getString(2131820700));
            titleView.setText(SmsApp.appContext.getString(2131820696));
            descriptionView.setText(SmsApp.appContext.getString(2131820724));
            // actionView text is formatted with the email on record from passwordInfo.description.
            actionView.setText(SmsApp.appContext.getString(2131820725, passwordInfo.description));
            inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            inputField.setTransformationMethod(null);
            inputField.setInputType(InputType.TYPE_CLASS_PHONE);
            descriptionView.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.VISIBLE);
        }
        // Every stage change clears the field, so each step starts empty.
        inputField.setText("");
    }

    /**
     * A plain message dialog with one positive button and no listener; showing it only closes it.
     */
    public final void showErrorDialog(String errorText) {
        AlertDialog dialog = new AlertDialog(getParentActivity(), 0);
        dialog.message = errorText;
        dialog.positiveText = LocaleHelper.getString(2131821776);
        dialog.positiveListener = null;
        dialog.show();
    }

    /**
     * Rebuilds the row layout from passwordInfo and hasUnverifiedEmail, then shows either the list
     * or the form according to showProgress. Safe to call before views exist, since each view is
     * checked for null.
     */
    public final void updateView() {
        rowCount = 0;

        hintRow = -1;
        removeRow = -1;
        changeEmailRow = -1;
        emailInfoRow = -1;
        firstDividerRow = -1;
        passwordRow = -1;
        passwordToggleRow = -1;
        hintToggleRow = -1;
        emailToggleRow = -1;
        secondDividerRow = -1;
        if (!loading && passwordInfo != null) {
            // With no hint and no unverified email: removeRow 0, firstDividerRow 1, rowCount 2.
            // With an unverified email: hintRow 0, emailToggleRow 1, secondDividerRow 2, rowCount
            // 3.
            if (passwordInfo.kind != 1) {
                if (hasUnverifiedEmail) {
                    hintRow = rowCount++;
                    emailToggleRow = rowCount++;
                    secondDividerRow = rowCount++;
                } else {
                    removeRow = rowCount++;
                    firstDividerRow = rowCount++;
                }
            } else {
                // With a hint and no unverified email: passwordRow 0, passwordToggleRow 1,
                // hintToggleRow 2, changeEmailRow 3, rowCount 4.
                passwordRow = rowCount++;
                passwordToggleRow = rowCount++;
                hintToggleRow = rowCount++;
                if (hasUnverifiedEmail) {
                    emailInfoRow = rowCount++;
                } else {
                    changeEmailRow = rowCount++;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Only the branch for the current showProgress value runs, so the list and the form are
        // never both shown.
        if (showProgress) {
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                listView.setEmptyView(emptyView);
            }
            if (inputField != null) {
                doneItem.setVisibility(View.GONE);
                inputField.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
                descriptionView.setVisibility(View.INVISIBLE);
                actionView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (listView != null) {
                listView.setEmptyView(null);
                listView.setVisibility(View.INVISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
            }
            if (inputField != null) {
                doneItem.setVisibility(View.VISIBLE);
                inputField.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.INVISIBLE);
                actionView.setText(SmsApp.appContext.getString(2131820629));
                // The password hint from the server becomes the field's placeholder; otherwise the
                // placeholder is cleared.
                if (passwordInfo.label != null && passwordInfo.label.length() > 0) {
                    inputField.setHint(passwordInfo.label);
                } else {
                    inputField.setHint("");
                }
                // Each time the form is shown, DelayedFocusRunnable runs after 200 ms.
                AppUtils.runDelayed(new DelayedFocusRunnable(this), 200L);
            }
        }
    }

    /**
     * Reads the row indices and passwordInfo straight from the page, so updateView must run before
     * notifyDataSetChanged for the rows to match.
     */
    public class PasswordAdapter extends RecyclerListView.SelectionAdapter {

        public Context context;

        public PasswordAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Returns 0 while loading or with no passwordInfo, even if rowCount still holds an
            // older value.
            return loading || passwordInfo == null ? 0 : rowCount;
        }

        @Override
        public int getItemViewType(int i) {
            // Info and divider rows use the privacy cell type 1; action rows use type 0. Rows left
            // at -1 never match a position.
            if (i == firstDividerRow || i == secondDividerRow || i == hintRow || i == changeEmailRow || i == emailInfoRow) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // Color is set on every bind because recycled cells may still carry the error
                    // color given to the emailToggleRow.
                    textCell.setTag("defaultTitle");
                    textCell.setTextColor(ThemeColors.getColor("defaultTitle"));
                    if (position == passwordRow) {
                        textCell.setText(SmsApp.appContext.getString(2131820585), true);
                    } else if (position == removeRow) {
                        textCell.setText(SmsApp.appContext.getString(2131820750), true);
                    } else if (position == passwordToggleRow) {
                        textCell.setText(SmsApp.appContext.getString(2131820788), true);
                    } else if (position == hintToggleRow) {
                        // The divider flag is true only when emailToggleRow exists, and updateView
                        // never sets both rows together, so this row is drawn without a divider.
                        textCell.setText(SmsApp.appContext.getString(2131820586), emailToggleRow != -1);
                    } else if (position == emailToggleRow) {
                        textCell.setTag("defaultTitle");
                        textCell.setTextColor(ThemeColors.getColor("errorTitle"));
                        textCell.setText(SmsApp.appContext.getString(2131820546), false);
                    }
                    break;
                }
                case 1: {
                    TextInfoPrivacyCell cell = (TextInfoPrivacyCell) holder.itemView;
                    if (position == firstDividerRow) {
                        cell.setText(SmsApp.appContext.getString(2131820751));
                        cell.setBackground(ThemeColors.tintDrawable(context, 2131231376, "windowBackgroundGrayShadow"));
                    } else if (position == secondDividerRow) {
                        cell.setText("");
                        cell.setBackground(ThemeColors.tintDrawable(context, 2131231376, "windowBackgroundGrayShadow"));
                    } else if (position == hintRow) {
                        // hintRow and emailInfoRow both format passwordInfo.value, the unverified
                        // email, into their text.
                        cell.setText(SmsApp.appContext.getString(2131820615, passwordInfo.value));
                        cell.setBackground(ThemeColors.tintDrawable(context, 2131231377, "windowBackgroundGrayShadow"));
                    } else if (position == changeEmailRow) {
                        cell.setText(SmsApp.appContext.getString(2131820616));
                        cell.setBackground(ThemeColors.tintDrawable(context, 2131231376, "windowBackgroundGrayShadow"));
                    } else if (position == emailInfoRow) {
                        cell.setText(SmsApp.appContext.getString(2131820702, passwordInfo.value));
                        cell.setBackground(ThemeColors.tintDrawable(context, 2131231376, "windowBackgroundGrayShadow"));
                    }
                    break;
                }
                default:
                    break;
            }
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            View view;
            switch (type) {
                case 0:
                    view = new TextSettingsCell(context);
                    // Only action cells get this background; info cells keep the tinted shadow
                    // drawable set when they are bound.
                    view.setBackgroundColor(ThemeColors.getColor("differentBackground"));
                    break;
                case 1:
                default:
                    view = new TextInfoPrivacyCell(context);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }
    }
}
