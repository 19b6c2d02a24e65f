/*
 * Fragment screen for creating a group. It inflates and themes the form, attaches listeners
 * defined in separate helper classes, and keeps the hosting MainActivity set in onAttach, which
 * onCreateView then uses. Between attach and detach it is registered with SmsApp.getImageLoader()
 * to receive GroupEvent on the main thread. An event whose identifier matches pendingRequestId may
 * save the avatar, clears the search and creation screens, and opens a ComposeFragment for the new
 * chat; a failed event shows an error toast. onActivityResult handles picked media (request 101)
 * and images passed to a child BackStackFragment (request 102).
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.R;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GroupCreateState extends BaseFragment {
    public GroupCreateBinding binding;
    public KeyboardHelper keyboardHelper;
    public boolean autoFocus = true;
    public String groupName;
    public AlertDialog progressDialog;
    /**
     * Taken from the "members" argument list; it stays null when the fragment has no arguments.
     */
    public List<Integer> memberIds;
    /**
     * Overwritten by every GroupEvent, including failed ones, because the assignment is inside the
     * success check.
     */
    public long chatRoomId;
    /**
     * Identifier of the create request waiting for a GroupEvent; "-1" means none, and it is reset
     * to "-1" after a matched success or any failure.
     */
    public String pendingRequestId = "-1";
    public long startTime;
    public String groupId;
    /**
     * imagePath is read for request 102; avatarPath, when not empty, is saved to the new group
     * after creation succeeds.
     */
    public String imagePath, avatarPath;
    public MainActivity activity;

    /**
     * Hides the keyboard first. With child entries, back is sent to the child BackStackFragment's
     * action bar, and nothing happens if the child is another type; without child entries, the
     * activity's back stack is popped.
     */
    public void goBack() {
        keyboardHelper.setKeyboardVisible(binding.nameInput, false);
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            if (getChildFragmentManager().findFragmentById(R.id.content) instanceof BackStackFragment) {
                ((BackStackFragment) getChildFragmentManager().findFragmentById(R.id.content)).actionBarLayout.onBackPressed();
            }
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 101) {
                    // The cast is unchecked, and the first media entry becomes the avatar; an
                    // empty or missing list throws into the catch below.
                    List<MediaManager.MediaEntry> media = (List<MediaManager.MediaEntry>) data.getSerializableExtra("MEDIA");
                    String imageFinalPath = media.get(0).path;
                    Glide.with(SmsApp.appContext).load("file://" + imageFinalPath).placeholder(2131230997).circleCrop().into(binding.avatarImage);
                    // The tag stores the chosen file path on the avatar view so it can be read
                    // back later.
                    binding.avatarImage.setTag(imageFinalPath);

                } else if (requestCode == 102) {
                    // Builds a one-photo list with its orientation read from the decoded URI and
                    // shows it in the child container; commitAllowingStateLoss lets the
                    // transaction commit even after state has been saved.
                    BackStackFragment.SerializedPhoto photo = new BackStackFragment.SerializedPhoto();
                    photo.path = imagePath;
                    Uri uri = Uri.parse(Uri.decode(photo.path));
                    photo.orientation = AppUtils.getImageOrientation(uri, true);
                    ArrayList<BackStackFragment.SerializedPhoto> finalPath = new ArrayList<>();
                    finalPath.add(photo);
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.content, BackStackFragment.newInstance(finalPath, 0, true, false, 101)
                                    , BackStackFragment.class.getSimpleName())
                            .addToBackStack(BackStackFragment.class.getSimpleName()).commitAllowingStateLoss();

                }
            } catch (Exception e) {
                // Any failure here, such as null data or an empty media list, ends handling with
                // no other effect.
                Object emptyImpl = AppUtils.logger;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The host must be a MainActivity; any other Activity makes this cast throw.
            activity = (MainActivity) context;
        }
        // The check stops the fragment from registering twice if it is attached again.
        if (!SmsApp.getImageLoader().isRegistered(this))
            SmsApp.getImageLoader().register(this);
        if (getArguments() != null) {
            memberIds = getArguments().getIntegerArrayList("members");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adjust-resize shrinks the window when the keyboard opens, so the form stays visible.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        binding = DataBindingUtil.inflate(inflater, 2131558535, container, false);
        createActionBar(activity);
        actionBar.setTitle(activity.getString(2131821723));
        // Inserted at index 0 so the action bar sits above the rest of the form.
        binding.container.addView(actionBar, 0);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 goes back; other ids are ignored.
                if (id == -1) {
                    goBack();
                }
            }
        });
        keyboardHelper = new KeyboardHelper(activity);
        binding.identifierInput.setTypeface(FontManager.getTypeface(2));
        binding.nameInput.setTypeface(FontManager.getTypeface(2));
        binding.createButton.setTypeface(FontManager.getTypeface(4));
        // All colors come from theme keys: "defaultTitle" for inputs and titles, "differentTitle"
        // for hints, and "widgetActivate" for the create button.
        binding.container.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        binding.nameInput.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.nameInput.setHintTextColor(ThemeColors.getColor("defaultTitle"));
        binding.identifierInput.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.identifierInput.setHintTextColor(ThemeColors.getColor("defaultTitle"));
        binding.nameInput.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.nameInput.setHintTextColor(ThemeColors.getColor("defaultTitle"));
        binding.descriptionInput.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.descriptionInput.setHintTextColor(ThemeColors.getColor("defaultTitle"));
        binding.typeTitle.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.publicOption.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.linkTitle.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.linkPrefixText.setTextColor(ThemeColors.getColor("defaultTitle"));
        binding.typeHint.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.publicHint.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.privateHint.setTextColor(ThemeColors.getColor("differentTitle"));
        binding.createButton.setBackgroundColor(ThemeColors.getColor("widgetActivate"));
        binding.descriptionInput.setHint(LocaleHelper.getString(2131821334));

        // Each listener receives this fragment so it can read and change its fields.
        binding.nameInput.setOnKeyListener(new GroupNameKeyListener(this));
        binding.nameInput.setOnFocusChangeListener(new GroupNameFocusListener(this));
        binding.nameInput.addTextChangedListener(new GroupNameWatcher(this));
        Integer placeholder = 2131230997;
        Glide.with(SmsApp.appContext).load(placeholder).circleCrop().into(binding.avatarImage);
        binding.linkPrefixText.setText(ApiConfig.shareLinkBase);
        binding.typeGroup.setOnCheckedChangeListener(new GroupTypeChangeListener(this));
        // Public is the group type selected when the screen opens.
        binding.publicOption.setChecked(true);
        binding.linkPrefixText.setOnClickListener(new LinkPrefixClickListener(this));

        binding.descriptionInput.addTextChangedListener(new CharCountWatcher(this));

        binding.avatarImage.setOnClickListener(new GroupAvatarClickListener(this));
        binding.createButton.setOnClickListener(new GroupCreateClickListener(this));
        // The name field gets focus and the keyboard opens as soon as the screen is created.
        binding.nameInput.requestFocus();
        keyboardHelper.setKeyboardVisible(binding.nameInput, true);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Reverses the registration made in onAttach.
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvent event) {
        try {
            // A positive chat id means the group was created; zero or negative goes to the error
            // branch.
            if ((chatRoomId = event.chatId) > 0) {
                // The match ignores case; events for other requests open nothing, but the progress
                // dialog below is still dismissed.
                if (this.pendingRequestId.equalsIgnoreCase(event.identifier)) {
                    if (!TextUtils.isEmpty(avatarPath)) {
                        // The avatar is saved only when avatarPath is set; constructing the
                        // request is the only action taken here.
                        new GroupUpdateRequest(accountId, GroupUpdateRequest.GroupUpdateType.saveAvatar, String.valueOf(event.chatId), avatarPath);
                    }
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(ChatSearchFragment.class.getSimpleName());
                    if (fragment != null) {
                        activity.removeFragment(fragment);
                    }
                    if (activity.getSupportFragmentManager().findFragmentByTag(GroupCreateState.class.getSimpleName()) != null) {
                        // popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every
                        // back-stack entry, but only when this screen is found by its tag.
                        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    ChatroomManager.getInstance(accountId).getChatroom(chatRoomId).update(accountId, 0);
                    MainActivity mainActivity = activity;
                    long roomId = chatRoomId;
                    Long messageToShow = -1L;
                    String.valueOf(roomId);
                    AppUtils.hideKeyboard();
                    ComposeFragment composeFragment = new ComposeFragment();
                    // The posted runnable runs 200 ms later, after the arguments below are set and
                    // the fragment has been added.
                    new Handler().postDelayed(new ComposeOpenRunnable(mainActivity, composeFragment), 200L);
                    Bundle bundle = new Bundle();
                    bundle.putLong("chatRoomId", roomId);
                    bundle.putInt("identifier", 0);
                    bundle.putBoolean("forward", false);
                    bundle.putLong("contact_id", 0L);
                    bundle.putString("playerAction", null);
                    if (!TextUtils.isEmpty("")) {
                        bundle.putString("parent", "");
                    }
                    if (messageToShow.longValue() != -1L) {
                        bundle.putLong("messageToShow", messageToShow);
                    }
                    bundle.putBoolean("isSecretChat", false);
                    composeFragment.setArguments(bundle);
                    // The compose screen is added over android.R.id.content under the tag
                    // "COMPOSE_TAG".
                    mainActivity.addFragment(android.R.id.content, composeFragment, "COMPOSE_TAG");
                    this.pendingRequestId = "-1";
                }
            } else {
                // Re-enables the create button so the user can try again after an error.
                binding.createButton.setClickable(true);
                // A null error code is treated as an unknown code. Unknown codes get the same
                // message as "operation_failed".
                switch (event.error == null ? "" : event.error) {
                    case "operation_failed":
                        AppUtils.showToast(SmsApp.appContext.getString(2131821224), 0);
                        break;
                    case "invalid_identifier":
                        AppUtils.showToast(SmsApp.appContext.getString(2131821235), 0);
                        break;
                    case "same_identifier":
                        AppUtils.showToast(SmsApp.appContext.getString(2131821240), 0);
                        break;
                    case "duplicate_identifier":
                        AppUtils.showToast(SmsApp.appContext.getString(2131821216), 0);
                        break;
                    default:
                        AppUtils.showToast(SmsApp.appContext.getString(2131821224), 0);
                }
                this.pendingRequestId = "-1";
            }
            // Runs after both success and failure, so the progress dialog always closes once an
            // event is handled without an exception.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (Exception error) {
            // Any exception while handling the event stops the handling without any other effect.
            Object emptyImpl = AppUtils.logger;
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the screen is paused.
        keyboardHelper.setKeyboardVisible(binding.nameInput, false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the page view again each time the screen resumes.
        LayoutHelper.logPageView(getActivity(), AnalyticsEvent.create_group_pg);
    }
}
