/*
 * Handles a tap on one tile of the attach-menu grid by reading the tapped item's integer type and
 * running the matching action. Most branches cast the alert's delegate to ComposeAttachDelegate,
 * dismiss the attach menu on its compose fragment, and then open a picker, screen or dialog.
 * Several of them defer that follow-up by 300 ms, through AppUtils.runDelayed or the app's main
 * handler. Cases 11 and 12 instead pass the last-pictures adapter's selection order and
 * selected-photo map to the delegate, and case 11 then builds a conference dialog. Nothing happens
 * when the alert has no delegate or the type matches no case.
 */
package unnamed;

import com.pelbenix.messenger.R;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.ComposeFragment.ComposeAttachDelegate;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.ChatAttachAlert;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The listener keeps only the view holder, so the adapter, its items and the alert are all read
 * when the click happens, not when the listener is built.
 */
public final class AttachMenuClickListener implements View.OnClickListener {
    public final ChatAttachAlert.GridAdapter.GridViewHolder gridViewHolder;

    public AttachMenuClickListener(ChatAttachAlert.GridAdapter.GridViewHolder gridViewHolder) {
        this.gridViewHolder = gridViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatAttachAlert.GridAdapter.GridViewHolder gridViewHolder = this.gridViewHolder;
        ChatAttachAlert.GridAdapter adapter = gridViewHolder.adapter;
        // Every branch reaches its work through the delegate, so a missing delegate makes the
        // whole tap a no-op.
        if (adapter.alert.delegate != null) {
            // The type is looked up by the holder's current adapter position, so it follows
            // whatever item is bound to this holder at click time.
            int type = adapter.items.get(gridViewHolder.getAdapterPosition()).type;
            // Only case 10 reads this flag. It starts true and is cleared when a permission
            // request is sent instead of opening the stream.
            boolean granted = true;
            // Each branch that casts the delegate requires it to be a ComposeAttachDelegate; any
            // other delegate type makes the cast throw ClassCastException.
            switch (type) {
                case 1: {
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.composeFragment.dismissAttachMenu();
                    Fragment fragment = composeAttachDelegate.composeFragment;
                    // The child container is replaced only while the fragment is visible and the
                    // storage permission check returns true. Otherwise the tap only dismisses the
                    // menu.
                    if (fragment.isVisible() && PermissionHelper.getInstance().checkStoragePermission(fragment.getActivity())) {
                        // The entry is added to the child back stack under the class's simple
                        // name, so Back pops it. commitAllowingStateLoss lets the commit go
                        // through even after the fragment's state has been saved.
                        fragment.getChildFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, BackStackFragment.newEmptyInstance(false, true, 15), BackStackFragment.class.getSimpleName())
                                .addToBackStack(BackStackFragment.class.getSimpleName()).commitAllowingStateLoss();
                    }
                    break;
                }
                case 2: {
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.composeFragment.dismissAttachMenu();
                    // The camera starts only when storage is available. The value returned for
                    // request code 13 is kept in cameraCapture on the fragment; otherwise a
                    // localized toast is shown and nothing is launched.
                    if (AppUtils.isStorageAvailable()) {
                        ComposeFragment composeFragment = composeAttachDelegate.composeFragment;
                        composeFragment.cameraCapture = AppUtils.startCamera(composeFragment, 13);
                        break;
                    }
                    AppUtils.showToast(LocaleHelper.getString(2131820953), 0);
                    break;
                }
                case 3: {
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.composeFragment.dismissAttachMenu();
                    ComposeFragment composeFragment = composeAttachDelegate.composeFragment;
                    // The getClass() call only dereferences the fragment, so a null fragment fails
                    // here at tap time rather than inside the delayed task.
                    composeFragment.getClass();
                    // The contact picker is shown 300 ms after the dismissal is started, not in
                    // the same frame.
                    AppUtils.runDelayed(new ContactPickerShowTask(composeFragment), 300L);
                    break;
                }
                case 4: {
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.composeFragment.dismissAttachMenu();
                    // The same 300 ms deferral is used as for the contact picker, with the
                    // delegate handed to the delayed task.
                    AppUtils.runDelayed(new ComposeDelayedTask(composeAttachDelegate), 300L);
                    break;
                }
                case 5: {
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.composeFragment.dismissAttachMenu();
                    // Unlike the neighbouring cases, the last-photos chooser is shown at once,
                    // right after the dismissal.
                    composeAttachDelegate.composeFragment.showLastPhotosChooser();
                    break;
                }
                case 6: {
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.composeFragment.dismissAttachMenu();
                    ComposeFragment composeFragment = composeAttachDelegate.composeFragment;
                    composeFragment.getClass();
                    // This case posts straight to SmsApp.mainHandler with the same 300 ms delay,
                    // instead of going through AppUtils.runDelayed.
                    SmsApp.mainHandler.postDelayed(new ShowChooserRunnable(composeFragment), 300L);
                    break;
                }
                case 7: {
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.getClass();
                    try {
                        // When a DoodleFragment is already registered under its tag in the child
                        // manager, the tap does nothing: the menu stays open and no second drawing
                        // screen is stacked.
                        if (!(composeAttachDelegate.composeFragment.getChildFragmentManager().findFragmentByTag(DoodleFragment.class.getSimpleName()) instanceof DoodleFragment)) {
                            composeAttachDelegate.composeFragment.dismissAttachMenu();
                            ComposeHandlerWrapper composeHandlerWrapper = new ComposeHandlerWrapper(composeAttachDelegate);
                            DoodleFragment doodleFragment = new DoodleFragment();
                            // The drawing screen reports back through a ComposeHandlerWrapper
                            // built around this delegate.
                            doodleFragment.callback = composeHandlerWrapper;
                            composeAttachDelegate.composeFragment.getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, doodleFragment, DoodleFragment.class.getSimpleName()).addToBackStack(DoodleFragment.class.getSimpleName()).commitAllowingStateLoss();
                        }
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                case 8: {
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.getClass();
                    try {
                        composeAttachDelegate.composeFragment.dismissAttachMenu();
                        // The URL is the API base URL, then "/send-money/id@", then the current
                        // user id. For example, user 42 gives baseUrl + "/send-money/id@42".
                        long userId = ChatroomManager.getInstance(BaseFragment.accountId).currentUserId;
                        AppUtils.openUrl(ApiConfig.baseUrl + "/send-money/id@" + userId);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                case 9: {
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    FragmentTransaction beginTransaction = composeAttachDelegate.composeFragment.getChildFragmentManager().beginTransaction();
                    long chatroomId = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId;
                    String str = PollEditHolder.TAG;
                    Bundle bundle = new Bundle();
                    // The poll editor receives the current chatroom id under the key "groupId".
                    bundle.putLong("groupId", chatroomId);
                    Fragment confirmDialog = new PollEditHolder();
                    confirmDialog.setArguments(bundle);
                    String dialogTag = PollEditHolder.TAG;
                    beginTransaction.replace(R.id.fragment_container, confirmDialog, dialogTag).addToBackStack(dialogTag).commitAllowingStateLoss();
                    // Here the menu is dismissed after the commit call. The transaction itself
                    // runs asynchronously, so the order has no visible effect on the new screen.
                    composeAttachDelegate.composeFragment.dismissAttachMenu();
                    break;
                }
                case 10: {
                    // The alert's camera is hidden before any check, so it is hidden even when the
                    // live stream is not opened.
                    gridViewHolder.adapter.alert.hideCamera(false);
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.getClass();
                    // The stream path runs only when isCameraAvailable returns false, no WebRTC
                    // call is active, and the call core is either null or has no current call. In
                    // any other state the tap only hides the camera.
                    if (!LiveStreamController.getInstance().isCameraAvailable() && !WebRtcCallManager.isInCall() && (CallManager.getCore() == null || CallManager.getCore().getCurrentCall() == null)) {
                        PermissionHelper instance = PermissionHelper.getInstance();
                        FragmentActivity activity = composeAttachDelegate.composeFragment.getActivity();
                        boolean hasAudioPermission = instance.hasAudioPermission();
                        boolean hasCameraPermission = instance.hasCameraPermission();
                        // If either permission is missing, both are requested together with
                        // request code 115 and a localized rationale. The stream is not opened on
                        // this tap; the user has to tap again after granting.
                        if (!hasAudioPermission || !hasCameraPermission) {
                            instance.requestPermissions(activity, SmsApp.appContext.getString(2131821814), 115, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
                            granted = false;
                        }
                        if (granted) {
                            MainActivity mainActivity = composeAttachDelegate.composeFragment.mainActivity;
                            long chatroomId = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId;
                            String title = ChatroomManager.getInstance(BaseFragment.accountId).currentChatroom.title;
                            // The stream opens for the current chatroom id of the selected
                            // account.
                            mainActivity.openLiveStream(chatroomId);
                        }
                    }
                    break;
                }
                case 11: {
                    ChatAttachAlert chatAttachAlert = gridViewHolder.adapter.alert;
                    ChatAttachAlert.AttachDelegate attachDelegate = chatAttachAlert.delegate;
                    ChatAttachAlert.ComposeLastPicsAdapter composeLastPicsAdapter = chatAttachAlert.lastPicsAdapter;
                    ArrayList<Integer> selectedOrder = composeLastPicsAdapter.selectedOrder;
                    HashMap<Integer, MediaManager.MediaEntry> selectedPhotos = composeLastPicsAdapter.selectedPhotos;
                    ((ComposeAttachDelegate) attachDelegate).onPhotosSelected(selectedOrder, selectedPhotos);
                    ConferenceForm conferenceForm = (ConferenceForm) DataBindingUtil.inflate(LayoutInflater.from(gridViewHolder.adapter.alert.parentActivity), 2131558495, null, false);
                    // The conference text field accepts at most 2048 characters.
                    conferenceForm.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2048)});
                    conferenceForm.titleText.setTypeface(FontManager.getTypeface(2));
                    conferenceForm.editText.setTypeface(FontManager.getTypeface(2));
                    conferenceForm.editText.setTextColor(ThemeColors.getColor("defaultInputText"));
                    conferenceForm.editText.setHintTextColor(ThemeColors.getColor("defaultInputHint"));
                    conferenceForm.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
                    // Tapping the title is handled by a listener that holds the same bound form.
                    conferenceForm.titleText.setOnClickListener(new ConferenceFormClickListener(conferenceForm));
                    MainActivity parentActivity = gridViewHolder.adapter.alert.parentActivity;
                    AlertDialog alertDialog = new AlertDialog(parentActivity, 0);
                    alertDialog.title = LocaleHelper.getString(2131821142);
                    alertDialog.customView = conferenceForm.getRoot();
                    alertDialog.negativeText = LocaleHelper.getString(2131820954);
                    alertDialog.negativeListener = null;
                    String positiveText = LocaleHelper.getString(2131821060);
                    // The positive button's listener receives both the view holder and the bound
                    // form, so the entered text and the alert are both in its reach when it fires.
                    CreateConferenceClickListener createConferenceClickListener = new CreateConferenceClickListener(gridViewHolder, conferenceForm);
                    alertDialog.positiveText = positiveText;
                    alertDialog.positiveListener = createConferenceClickListener;
                    alertDialog.show();
                    break;
                }
                case 12: {
                    ChatAttachAlert chatAttachAlert = gridViewHolder.adapter.alert;
                    ChatAttachAlert.AttachDelegate attachDelegate = chatAttachAlert.delegate;
                    ChatAttachAlert.ComposeLastPicsAdapter composeLastPicsAdapter = chatAttachAlert.lastPicsAdapter;
                    ArrayList<Integer> selectedOrder = composeLastPicsAdapter.selectedOrder;
                    HashMap<Integer, MediaManager.MediaEntry> selectedPhotos = composeLastPicsAdapter.selectedPhotos;
                    ((ComposeAttachDelegate) attachDelegate).onPhotosSelected(selectedOrder, selectedPhotos);
                    break;
                }
                case 13: {
                    // the account item: the user's own contact card, sent after a confirm
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.composeFragment.dismissAttachMenu();
                    composeAttachDelegate.composeFragment.showShareContactDialog();
                    break;
                }
                case 14: {
                    // the location item: the device's current fix, sent as a location message
                    ComposeAttachDelegate composeAttachDelegate = (ComposeAttachDelegate) gridViewHolder.adapter.alert.delegate;
                    composeAttachDelegate.composeFragment.dismissAttachMenu();
                    composeAttachDelegate.composeFragment.sendCurrentLocation();
                    break;
                }
                // Item types outside 1 to 14 are ignored.
                default:
                    break;
            }
        }
    }
}
