/*
 * Shows a form with an avatar, name and alias inputs, switches and a save button, and handles the
 * group result that follows a save. onAttach must run first, because it sets activity and
 * registers with the app's image loader. onCreateView builds and styles the views and attaches the
 * listeners. A picked or captured image arrives through onActivityResult. A GroupEvent whose chat
 * id is positive and whose identifier matches the static pending id opens the compose screen for
 * that chat; any other non-positive result shows an error toast.
 */
package unnamed;

import android.app.Activity;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.preference.R;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment {
    public FragmentCreateChannelBinding binding;
    public KeyboardHelper inputHelper;
    public MainActivity activity;
    /**
     * This field is static, so every instance shares it. "-1" means no request is outstanding. It
     * is reset to "-1" after any failure event and after a matching success.
     */
    public static String pendingRequestId = "-1";
    /**
     * When non-empty at success time, a saveAvatar update is built for the new chat with this
     * path.
     */
    public String avatarPath;
    /**
     * Read as the photo path when request code 102 returns RESULT_OK, so it must be set before
     * that result arrives.
     */
    public String mediaUri;
    public AlertDialog progressDialog;
    public boolean firstResume = true;
    public String caption;

    /**
     * Dismiss progress dialog
     */
    public final void dismissProgressDialog() {
        // The isShowing check keeps dismiss from running on a hidden dialog. The field stays null
        // until a dialog is assigned.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * If the child back stack has entries, back handling goes to the child BackStackFragment's
     * action bar layout; nothing happens if another fragment fills the content slot. With no child
     * entries, the activity's back stack is popped instead.
     */
    public void navigateBack() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            if (getChildFragmentManager().findFragmentById(R.id.content) instanceof BackStackFragment)
                ((BackStackFragment) getChildFragmentManager().findFragmentById(R.id.content)).actionBarLayout.onBackPressed();
        } else
            activity.getSupportFragmentManager().popBackStack();
    }


    /**
     * Opens the compose screen for the given chat room.
     *
     * @param chatroomId
     */
    public final void openComposeChat(long chatroomId) {
        AppUtils.hideKeyboard(getView());

        // If a fragment is found under this class's simple-name tag, the whole activity back stack
        // is cleared (an inclusive pop with a null name) before the compose screen is added.
        if (activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName()) != null)
            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        MainActivity mainActivity = activity;
        // -1 is passed as the first argument, and the result is compared with -1 below. Only a
        // different value puts messageToShow into the arguments.
        Long messageToShow = NavigationUtils.getMessageToShow(-1L, chatroomId);
        ComposeFragment fragment = new ComposeFragment();
        // The arguments come from NavigationUtils, given the activity, the fragment, a new Handler
        // and 200L. The keys added next describe a plain chat that is neither forwarded nor
        // secret.
        Bundle bundle = NavigationUtils.prepareArguments(mainActivity, fragment, new Handler(), 200L);
        bundle.putLong("chatRoomId", chatroomId);
        bundle.putInt("identifier", 0);
        bundle.putBoolean("forward", false);
        bundle.putLong("contact_id", 0L);
        bundle.putString("playerAction", null);
        if (!TextUtils.isEmpty(""))
            bundle.putString("parent", "");
        if (messageToShow.longValue() != -1L)
            bundle.putLong("messageToShow", messageToShow);
        bundle.putBoolean("isSecretChat", false);
        fragment.setArguments(bundle);
        // The compose fragment is added over android.R.id.content under the "COMPOSE_TAG" tag.
        mainActivity.addFragment(android.R.id.content, fragment, "COMPOSE_TAG");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; neither request code is handled unless the
        // result is RESULT_OK.
        if (resultCode != Activity.RESULT_OK)
            return;
        try {
            if (requestCode == 101) {
                // The picker's extra holds a serialized list, and only the first entry's path is
                // used. An empty list throws an exception that lands in the catch below.
                List<MediaManager.MediaEntry> list = (List<MediaManager.MediaEntry>) data.getSerializableExtra("MEDIA");
                String path = list.get(0).path;
                Glide.with(SmsApp.appContext).load("file://" + path).placeholder(2131230997).circleCrop().into(binding.avatarView);
                binding.avatarView.setTag(path);
            } else if (requestCode == 102) {
                // For code 102, the image at mediaUri is paired with its orientation in a one-item
                // list. That list is shown in a BackStackFragment that replaces the child content
                // and joins the child back stack, the stack navigateBack checks.
                BackStackFragment.SerializedPhoto serializablePhotoEntry = new BackStackFragment.SerializedPhoto();
                serializablePhotoEntry.path = mediaUri;
                serializablePhotoEntry.orientation = AppUtils.getImageOrientation(
                        Uri.parse(serializablePhotoEntry.path), true);
                final ArrayList<BackStackFragment.SerializedPhoto> serializableList = new ArrayList<>();
                serializableList.add(serializablePhotoEntry);
                // commitAllowingStateLoss lets the transaction go through even if state was
                // already saved, which can happen while a result is being delivered.
                getChildFragmentManager().beginTransaction().replace(R.id.content,
                        BackStackFragment.newInstance(serializableList,
                                0, true, false, 101),
                        BackStackFragment.class.getSimpleName())
                        .addToBackStack(BackStackFragment.class.getSimpleName()).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Object logTag = AppUtils.logTag;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only when the context is an Activity, and the cast then requires a
        // MainActivity. Later methods read activity directly.
        if (context instanceof Activity)
            activity = (MainActivity) context;
        // The isRegistered check stops a repeated attach from registering twice. This pairs with
        // the unregister calls in onDetach and in the success branch.
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resize mode lets the window shrink for the keyboard that is shown at the end of this
        // method.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        binding = DataBindingUtil.inflate(inflater, 2131558534, container, false);
        createActionBar(activity);
        actionBar.setTitle(activity.getString(2131821722));
        // Inserted at index 0 so the action bar comes before the other children of contentLayout.
        binding.contentLayout.addView(actionBar, 0);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the only id this handler acts on. It hides the keyboard, then navigates
                // back.
                if (id == -1) {
                    inputHelper.setKeyboardVisible(binding.nameInput, false);
                    navigateBack();
                }
            }
        });
        // The action-bar handler reads inputHelper only when clicked, so assigning it here is
        // early enough. onPause also relies on both inputHelper and binding, which are set only in
        // this method.
        inputHelper = new KeyboardHelper(activity);
        binding.nameLabel.setTypeface(FontManager.getTypeface(2));
        binding.usernameLabel.setTypeface(FontManager.getTypeface(2));
        binding.nameInput.setTypeface(FontManager.getTypeface(2));
        binding.saveButton.setTypeface(FontManager.getTypeface(4));

        binding.contentLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        binding.nameInput.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.nameInput.setHintTextColor(ThemeColors.getColor("defaultTitle"));

        binding.nameLabel.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.nameLabel.setHintTextColor(ThemeColors.getColor("defaultTitle"));

        binding.nameInput.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.nameInput.setHintTextColor(ThemeColors.getColor("defaultTitle"));


        binding.aliasInput.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.aliasInput.setHintTextColor(ThemeColors.getColor("defaultTitle"));
        binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.enableSwitch.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.infoText.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.copyButton.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.hintLabel.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.helpLabel.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.errorLabel.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.saveButton.setBackgroundColor(ThemeColors.getColor("widgetActivate"));

        binding.aliasInput.setHint(LocaleHelper.getString(2131821333));

        // The starting avatar is a fixed drawable, circle-cropped like a picked image.
        // onActivityResult uses the same drawable as its placeholder.
        Integer defaultImageRes = 2131230997;
        Glide.with(SmsApp.appContext).load(defaultImageRes).circleCrop().into(binding.avatarView);
        // The avatar click and the input key, focus and text events are each handled by a separate
        // listener class that receives this fragment.
        binding.avatarView.setOnClickListener(new AvatarClickListener(this));

        binding.nameInput.setOnKeyListener(new InputKeyListener(this));
        binding.nameInput.setOnFocusChangeListener(new ClearTextOnFocusListener(this));
        binding.nameInput.addTextChangedListener(new TextLengthWatcher(this));
        // The copy button shows the API base URL followed by a slash.
        binding.copyButton.setText(ApiConfig.baseUrl + "/");

        binding.visibilitySwitch.setOnCheckedChangeListener(new VisibilityChangeListener(this));
        binding.copyButton.setOnClickListener(new CopyClickListener(this));

        binding.aliasInput.addTextChangedListener(new CharacterCountWatcher(this));

        binding.saveButton.setOnClickListener(new PostClickListener(this));
        // Focus and the keyboard come last, after every input and listener is in place.
        binding.nameInput.requestFocus();
        inputHelper.setKeyboardVisible(binding.nameInput, true);
        binding.enableSwitch.setChecked(true);
        return binding.getRoot();
    }


    @Override
    public void onDetach() {
        // Unregisters only if still registered, because a matching success has already
        // unregistered.
        if (SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().unregister(this);
        AppUtils.clearActivity(activity);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GroupEvent event) {
        try {
            // A positive chat id counts as success; zero or a negative id goes to the error
            // branch.
            if (event.chatId > 0) {
                // Success is handled only when the event identifier matches pendingRequestId,
                // ignoring case. Events for other requests skip to the dialog dismissal.
                if (pendingRequestId.equalsIgnoreCase(event.identifier)) {
                    SmsApp.getImageLoader().unregister(this);
                    int account = accountId;
                    // The per-account store is created lazily with double-checked locking: the
                    // second read inside the class lock stops two threads from both creating a
                    // store for one account. accountId indexes the shared array, so it must be
                    // within its bounds.
                    PendingCommandStore[] stores = PendingCommandStore.instances;
                    PendingCommandStore store = stores[account];
                    if (store == null) {
                        synchronized (PendingCommandStore.class) {
                            store = stores[account];
                            if (store == null) {
                                store = new PendingCommandStore(account);
                                stores[account] = store;
                            }
                        }
                    }
                    // The command stored under this request id is removed before pendingRequestId
                    // is reset at the end of the branch.
                    store.removeCommand(pendingRequestId);
                    if (!TextUtils.isEmpty(avatarPath))
                        new GroupUpdateRequest(accountId, GroupUpdateRequest.GroupUpdateType.saveAvatar, String.valueOf(event.chatId), avatarPath);
                    AppUtils.clearActivity(activity);
                    ChatroomManager.getInstance(accountId).getChatroom(event.chatId).update(accountId, 0);
                    // openComposeChat runs before the reset to "-1". If it throws, the reset is
                    // skipped and the catch still dismisses the dialog and shows the generic
                    // message.
                    openComposeChat(event.chatId);
                    pendingRequestId = "-1";
                }
            } else {
                // Re-enables the save button and clears the pending id, so another request can be
                // made.
                binding.saveButton.setClickable(true);
                pendingRequestId = "-1";
                // A null error becomes an empty string, which falls to default; a switch on a null
                // String would throw NullPointerException. "operation_failed" and any unknown code
                // show the same message.
                switch (event.error == null ? "" : event.error) {
                    case "duplicate_identifier":
                        AppUtils.showToast(SmsApp.appContext.getString(2131821216), Toast.LENGTH_SHORT);
                        break;
                    case "invalid_identifier":
                        AppUtils.showToast(SmsApp.appContext.getString(2131821235), Toast.LENGTH_SHORT);
                        break;
                    case "same_identifier":
                        AppUtils.showToast(SmsApp.appContext.getString(2131821240), Toast.LENGTH_SHORT);
                        break;
                    case "operation_failed":
                        AppUtils.showToast(SmsApp.appContext.getString(2131821224), Toast.LENGTH_SHORT);
                        break;
                    default:
                        AppUtils.showToast(SmsApp.appContext.getString(2131821224), Toast.LENGTH_SHORT);
                        break;
                }
            }
            // The progress dialog is dismissed after either branch. The catch dismisses it as
            // well.
            dismissProgressDialog();
        } catch (Exception e) {
            Object logTag = AppUtils.logTag;
            dismissProgressDialog();
            AppUtils.showToast(SmsApp.appContext.getString(2131821224), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard when the screen pauses. This requires onCreateView to have run,
        // because binding and inputHelper are set there.
        inputHelper.setKeyboardVisible(binding.nameInput, false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is logged on every resume, not only the first.
        LayoutHelper.logPageView(getActivity(), AnalyticsEvent.create_channel_pg);
    }
}
