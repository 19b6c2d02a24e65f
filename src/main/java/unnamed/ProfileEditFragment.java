/*
 * Screen for editing one field of the current user's profile, chosen by the EDIT_MODE argument: 1
 * username, 2 description, 3 nickname. onCreate picks the layout: mode 1 uses the single-edit
 * binding, the others use the form binding. onViewCreated builds the action bar, sets maxLength,
 * loads the current value and attaches a watcher that keeps the counter and inputValid up to date.
 * The done item creates a UserProfileUpdater when the value has changed and shows a progress
 * dialog. Main-thread event handlers close that dialog and leave when an update for the current
 * user arrives, or show the server's error text.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileEditFragment extends BaseFragment {
    public static final int defaultCount = 0;

    // set true when input is valid
    public boolean inputValid = true;

    // max number of char
    public int maxLength;

    // edit type (change Name, Desc, ...)
    public int editMode;

    /**
     * True only in mode 1; it decides which of the two bindings every getter reads, and only that
     * binding is inflated, so the other stays null.
     */
    public boolean singleEditMode;

    // progress
    public AlertDialog progressDialog;

    public FormBinding defaultBinding;
    public EditProfileBinding editBinding;

    /**
     * onCreate reads EDIT_MODE from the arguments, so this factory is the way to create the
     * fragment.
     */
    public static ProfileEditFragment newInstance(int mode) {
        ProfileEditFragment frg = new ProfileEditFragment();
        Bundle args = new Bundle();
        args.putInt("EDIT_MODE", mode);
        frg.setArguments(args);

        return frg;
    }

    /**
     * When nested in a parent fragment, that parent must be a ChatState, which ends the edit;
     * otherwise the activity's back stack is popped.
     */
    public void goBack() {
        if (getParentFragment() != null)
            ((ChatState) getParentFragment()).finishEdit();
        else
            getActivity().getSupportFragmentManager().popBackStack();
    }

    //get subTitle view with respect to "editMode"
    public final CustomTextView getSubtitleView() {
        // Valid only after onCreateView, since the chosen binding is null before inflation.
        return (singleEditMode) ? this.editBinding.subtitleView : this.defaultBinding.label;
    }

    //get input view with respect to "editMode"
    public final CustomEditText getInputView() {
        return (singleEditMode) ? this.editBinding.inputView : this.defaultBinding.input;
    }

    //update counter view The number of written characters to the "max that allowed"
    public final void updateCounter(int length) {
        // Shows e.g. "12/50" for 12 characters in nickname mode, with digits formatted for the
        // default locale.
        String s = "%d/%d";
        getSubtitleView().setText(AppUtils.formatText(String.format(Locale.getDefault(), s, length, maxLength)));
    }

    public final void showProgress() {
        // Touching outside closes the dialog, but the field keeps its reference until
        // dismissProgress clears it.
        progressDialog = AppUtils.createProgressDialog(getActivity(), 2131821833);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only mode 1 uses the single-edit layout; modes 2 and 3 share the form layout.
        editMode = getArguments().getInt("EDIT_MODE");
        if (editMode == 1)
            singleEditMode = true;
        else
            singleEditMode = false;

        // Registration lets the @Subscribe handlers below receive events; the isRegistered check
        // means repeat calls register only once.
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (singleEditMode) {
            editBinding = DataBindingUtil.inflate(inflater, 2131558544, container, false);
            return editBinding.getRoot();
        } else {
            defaultBinding = DataBindingUtil.inflate(inflater, 2131558540, container, false);
            return defaultBinding.getRoot();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so events stop reaching this fragment once it is
        // destroyed.
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the single-edit layout has a titleView, so its styling is limited to mode 1.
        if (editMode == 1) {
            editBinding.titleView.setTextColor(ThemeColors.getColor("defaultTitle"));
            editBinding.titleView.setTypeface(FontManager.getTypeface(2));
            editBinding.titleView.setGravity(LocaleHelper.getInstance().isRtl ? Gravity.LEFT : Gravity.RIGHT);
            editBinding.titleView.setText(AppUtils.formatText(LocaleHelper.getString(2131822123)));
        }

        // Create action bar
        createActionBar(getActivity());
        // The action bar goes into whichever layout onCreateView inflated.
        if (singleEditMode)
            editBinding.root.addView(actionBar);
        else
            defaultBinding.root.addView(actionBar);

        // add done item
        actionBar.createMenu().addItem(1, 2131231382);
        // Item 1 added above is the done button; actionBarListener treats it as submit and -1 as
        // back.
        actionBar.setActionBarMenuOnItemClick(actionBarListener);

        // edit title according to edit mode
        switch (editMode) {
        // Mode 3 allows 50 characters, mode 2 allows 250 and mode 1 the configured maxNameLength;
        // any other mode leaves maxLength at 0. It must be set here because the counter and length
        // filter below read it.
        case 3:
            actionBar.setTitle(LocaleHelper.getString(2131821714));
            this.maxLength = 50;
            break;
        case 2:
            actionBar.setTitle(LocaleHelper.getString(2131821135));
            this.maxLength = 250;
            break;
        case 1:
            this.maxLength = AppConfig.getInstance().maxNameLength;
            actionBar.setTitle(LocaleHelper.getString(2131822121));
            break;
        }

        getInputView().setMaxEms(maxLength);
        getInputView().setTextColor(ThemeColors.getColor("defaultInputText"));
        getInputView().setHintTextColor(ThemeColors.getColor("defaultInputHint"));
        getInputView().setTypeface(FontManager.getTypeface(2));
        // Focus is requested before showKeyboard so the keyboard opens on this input.
        getInputView().requestFocus();

        AppUtils.showKeyboard(getActivity());

        // setup input with regard to "editMode"
        switch (editMode) {
        // In mode 3 the text is set before the watcher is attached, so the stored nickname is not
        // validated and inputValid stays true until the first edit.
        case 3:
            getInputView().setText(
                    ContactsController.getInstance(BaseFragment.accountId).getCurrentUser().getNickname());
            getInputView().addTextChangedListener(new LengthLimitWatcher());
            getInputView().setHint(LocaleHelper.getString(2131821169));
            break;
        case 2:
            // Attached before setText, so loading the description already updates the counter.
            getInputView().addTextChangedListener(new CounterWatcher());
            getInputView().setText(ContactsController.getInstance(BaseFragment.accountId).getCurrentUser().getDescription());

            getInputView().setHint(LocaleHelper.getString(2131821168));
            break;
        case 1:
            // As in mode 3, the stored username is set before UsernameWatcher is added, so it is
            // not checked until edited.
            getInputView().setText(ContactsController.getInstance(BaseFragment.accountId).getCurrentUser().getUsername());
            editBinding.titleView.setText(AppUtils.formatText(LocaleHelper.getString(2131822123)));
            getInputView().addTextChangedListener(new UsernameWatcher());
            getInputView().setHint(LocaleHelper.getString(2131821204));
            getInputView().setGravity(Gravity.LEFT);
            break;
        }
        // multi-line modes get a scrollable input
        if (editMode != 1) {
            getInputView().setScroller(new Scroller(getContext()));
            getInputView().setVerticalScrollBarEnabled(true);
        }
        // Puts the cursor after the loaded text.
        getInputView().setSelection(getInputView().getText().toString().length());

        // The filter is installed after the initial setText, so a stored value longer than
        // maxLength stays whole, while new typing past maxLength is blocked.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        getInputView().setFilters(filterArray);
        // Sets the counter for the loaded text, e.g. "8/50" for an 8-letter nickname, because
        // watchers attached after setText did not run for it.
        updateCounter(getInputView().getText().toString().length());

        getSubtitleView().setTextColor(ThemeColors.getColor("defaultSubTitle"));
        getSubtitleView().setTextColor(ThemeColors.getColor("defaultTitle"));
        getSubtitleView().setTypeface(FontManager.getTypeface(2));

        // Theme colors are reapplied per layout; only the single-edit layout has an icon to tint.
        if (singleEditMode) {
            editBinding.root.setBackgroundColor(ThemeColors.getColor("windowBackground"));
            getInputView().setTextColor(ThemeColors.getColor("defaultInputText"));
            getInputView().setHintTextColor(ThemeColors.getColor("defaultInputHint"));
            editBinding.titleView.setTextColor(ThemeColors.getColor("defaultTitle"));
            getSubtitleView().setTextColor(ThemeColors.getColor("defaultSubTitle"));
            ThemeColors.tintEditText(getInputView(), ThemeColors.getColor("widgetActivate"));
            editBinding.icon.setColorFilter(ThemeColors.getColor("widgetActivate"));
        } else {
            defaultBinding.root.setBackgroundColor(ThemeColors.getColor("windowBackground"));
            getInputView().setTextColor(ThemeColors.getColor("defaultInputText"));
            getInputView().setHintTextColor(ThemeColors.getColor("defaultInputHint"));
            getSubtitleView().setTextColor(ThemeColors.getColor("defaultSubTitle"));
            ThemeColors.tintEditText(getInputView(), ThemeColors.getColor("widgetActivate"));
        }
    }

    /**
     * Closes the dialog opened by showProgress, if any; a call with no open dialog does nothing.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * This handler and the next two each compare one id field of the event with the current user's
     * id. Only a match closes the progress dialog and leaves, so updates about other users are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangeInfo rangeInfo) {
        if (rangeInfo.length == AccountSession.getInstance(BaseFragment.accountId).getUserId()) {
            dismissProgress();
            goBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatSubtitleEvent subtitleEvent) {
        if (subtitleEvent.userId == AccountSession.getInstance(BaseFragment.accountId).getUserId()) {
            dismissProgress();
            goBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextCodePair updateEvent) {
        if (updateEvent.code == AccountSession.getInstance(BaseFragment.accountId).getUserId()) {
            dismissProgress();
            goBack();
        }
    }

    /**
     * Any server response closes the progress dialog but keeps the screen open. If data is an
     * object, its first username error is shown, or else its first nickname error. Otherwise a
     * non-empty message field is shown. A body that is not JSON is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServerResponseEvent event) {
        dismissProgress();
        try {
            JSONObject message = new JSONObject(event.body);
            if (message.has("data") &&
                message.get("data") instanceof JSONObject) {
                JSONObject errors = message.getJSONObject("data");
                if (errors.has("username")) {
                    AppUtils.showToast(errors.getJSONArray("username").getString(0),
                            Toast.LENGTH_SHORT);
                } else if (errors.has("nickname")) {
                    AppUtils.showToast(errors.getJSONArray("nickname").getString(0),
                            Toast.LENGTH_SHORT);
                }
            } else if (message.has("message") &&
                !TextUtils.isEmpty(message.getString("message"))) {
                AppUtils.showToast(message.getString("message"),
                        Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    // TextWatcher the counts of symbols for using to limiting the "username"
    public class UsernameWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Invalid when the text is non-empty but its trimmed length is below
            // minUsernameLength, above maxNameLength, or it holds more than one dot. With a
            // minimum of 5, "ab" and "   " are invalid while "" counts as valid.
            if (AppConfig.getInstance().minUsernameLength > s.toString().trim().length() && s.toString().length() != 0 ||
                s.toString().trim().length() > AppConfig.getInstance().maxNameLength ||
                AppUtils.countChar(s.toString().trim(), '.') > 1) {
                inputValid = false;
                getSubtitleView().setTextColor(ThemeColors.getColor("errorTitle"));
                ThemeColors.tintEditText(getInputView(), ThemeColors.getColor("errorTitle"));
                // editBinding is safe to use here because this watcher is attached only in mode 1,
                // where the single-edit layout is inflated.
                editBinding.icon.setColorFilter(ThemeColors.getColor("errorTitle"));
            } else {
                inputValid = true;
                getSubtitleView().setTextColor(ThemeColors.getColor("defaultSubTitle"));
                ThemeColors.tintEditText(getInputView(), ThemeColors.getColor("widgetActivate"));
                editBinding.icon.setColorFilter(ThemeColors.getColor("widgetActivate"));
            }
            updateCounter(s.toString().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    // TextWatcher the length of name for limiting
    public class LengthLimitWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Counts untrimmed length, so text made only of spaces passes here; the done handler
            // rejects it by trimming.
            if (s.toString().length() >= 1 && s.toString().length() <= maxLength) {
                inputValid = true;
                getSubtitleView().setTextColor(ThemeColors.getColor("defaultSubTitle"));
                ThemeColors.tintEditText(getInputView(), ThemeColors.getColor("widgetActivate"));
            } else {
                // empty or longer than maxLength
                inputValid = false;
                getSubtitleView().setTextColor(ThemeColors.getColor("errorTitle"));
                ThemeColors.tintEditText(getInputView(), ThemeColors.getColor("errorTitle"));
            }
            updateCounter(s.toString().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    // TextWatcher the numbers of symbols for using to counts
    public class CounterWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // Only updates the counter; description mode never changes inputValid, and its done
            // branch does not check it.
            updateCounter(s.toString().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    // listener for the back and "DONE" buttons
    public ActionBar.ActionBarMenuOnItemClick actionBarListener = new ActionBar.ActionBarMenuOnItemClick() {
        @Override
        public void onItemClick(int id) {
            // The keyboard is hidden before any action, even when nothing ends up being sent.
            AppUtils.hideKeyboard(getActivity());
            if (id == -1) {
                goBack();
            } else if (id == 1) {
                switch (editMode) {
                case 3:
                    // A blank nickname makes done do nothing, and the screen stays open.
                    if (!(getInputView().getText().toString().trim().length() > 0))
                        break;

                    // An unchanged value leaves without a request; the comparison uses the
                    // untrimmed text.
                    if (getInputView().getText().toString().equals(
                            ContactsController.getInstance(BaseFragment.accountId).getCurrentUser().getNickname())) {
                        goBack();
                    } else if (inputValid && AppUtils.isConnected(BaseFragment.accountId)) {
                        // The updater is created and not kept; the progress dialog then waits for
                        // one of the update events above to close it and leave.
                        new UserProfileUpdater(BaseFragment.accountId,
                                UserProfileUpdater.UserUpdateType.renameOnly, AppUtils.formatName(getInputView().getText().toString()));
                        showProgress();
                    }
                    break;
                case 2:
                    if (getInputView().getText().toString().equals(
                            ContactsController.getInstance(BaseFragment.accountId).getCurrentUser().getDescription())) {
                        goBack();
                    } else if (AppUtils.isConnected(BaseFragment.accountId)) {
                        new UserProfileUpdater(BaseFragment.accountId,
                                UserProfileUpdater.UserUpdateType.desc, getInputView().getText().toString().trim());
                        showProgress();
                    }
                    break;
                case 1:
                    if (getInputView().getText().toString().equals(
                            ContactsController.getInstance(BaseFragment.accountId).getCurrentUser().getUsername())) {
                        goBack();
                    } else if (inputValid && AppUtils.isConnected(BaseFragment.accountId) &&
                        AppUtils.validateUsername(getInputView().getText().toString(),
                            AppConfig.getInstance().minUsernameLength, AppConfig.getInstance().maxNameLength, true, false)) {
                        new UserProfileUpdater(BaseFragment.accountId,
                                UserProfileUpdater.UserUpdateType.userNameOnly,
                                AppUtils.formatUsername(getInputView().getText().toString(), true));
                        showProgress();
                    }
                    break;
                default:
                    break;
                }
            }
        }
    };
}
