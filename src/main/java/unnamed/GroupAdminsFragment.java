/*
 * Shows the admins of the current chat room in a RecyclerView and reacts to bus events about them.
 * onCreateView builds the action bar and list, onResume loads the admins through ChatroomManager,
 * and a matching ChatIdentifier event reloads them and creates or updates the GroupAdminAdapter;
 * each load ends the list with a "Remove Admin" text option. A GroupEvent for this chatId either
 * shows an error toast or closes open dialogs. SubscriptionManager calls switch between
 * markReadOnScroll and markReadDelayed as connection state and visibility change.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GroupAdminsFragment extends BaseFragment implements ChatEventListener2 {
    public static final String TAG = GroupAdminsFragment.class.getSimpleName();
    public GroupAdminAdapter adapter;
    public FragmentShowAdminBinding binding;
    public WrapLinearLayoutManager layoutManager;
    public List<Object> items;
    public String chatId;
    public AlertDialog dialog;
    public int type = -1;

    @Override
    public void onSeek(long timeMs) {

    }

    @Override
    public void onItemChanged(Object item, int position) {

    }

    /**
     * Used as the removal trigger: it asks for confirmation, and only the positive button runs
     * RemoveAdminClickListener for the item; the negative button has no listener, and the position
     * is not used.
     */
    @Override
    public void onItemInserted(Object item, int position) {
        Context context = getContext();
        AlertDialog alertDialog = new AlertDialog(context, 0);
        alertDialog.title = LocaleHelper.getString(R.string.title);
        alertDialog.message = LocaleHelper.getString(R.string.are_you_sure_you_want_to_remove_this_admin);
        alertDialog.negativeText = LocaleHelper.getString(R.string.cancel);
        alertDialog.negativeListener = null;
        String positiveText = LocaleHelper.getString(R.string.remove);
        RemoveAdminClickListener listener = new RemoveAdminClickListener(this, item);
        alertDialog.positiveText = positiveText;
        alertDialog.positiveListener = listener;
        alertDialog.show();
    }

    @Override
    public void onStop2() {

    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The isRegistered checks here and in onDetach keep this fragment registered at most once
        // with SmsApp.getImageLoader(), from onAttach until onDetach.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment returns the binding's
        // root from this method.
        this.binding = (FragmentShowAdminBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_show_admin, container, false);
        createActionBar(getActivity());
        this.actionBar.setTitle(LocaleHelper.getString(R.string.group_admins_label));
        this.actionBar.setActionBarMenuOnItemClick(new AdminMenuActionListener(this));
        // Adds menu item id 1 with a plus icon; its clicks go to the AdminMenuActionListener set
        // above.
        this.actionBar.createMenu().addItem(1, R.drawable.ic_plus);
        // Index 0 puts the action bar before any other child of the toolbar container.
        this.binding.toolbarContainer.addView(this.actionBar, 0);
        this.binding.toolbarContainer.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        this.binding.recyclerView.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        RecyclerView.ItemAnimator itemAnimator = this.binding.recyclerView.getItemAnimator();
        // Turning off change animations means notifyItemChanged updates rows in place without the
        // cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        this.binding.recyclerView.setHasFixedSize(true);
        this.layoutManager = new WrapLinearLayoutManager(getActivity());
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView while binding and layoutManager still refer to the live
        // list.
        SubscriptionManager.getInstance(accountId).releaseView(this.binding.recyclerView);
        SubscriptionManager.getInstance(accountId).markReadDelayed(this.binding.recyclerView, this.layoutManager, null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionEvent event) {
        // Events for other accounts are ignored; CONNECTED switches to markReadOnScroll and every
        // other state to markReadDelayed.
        if (accountId == event.accountId) {
            if (event.state == ConnectionState.CONNECTED) {
                SubscriptionManager.getInstance(accountId).markReadOnScroll(this.binding.recyclerView, this.layoutManager, null);
            } else {
                SubscriptionManager.getInstance(accountId).markReadDelayed(this.binding.recyclerView, this.layoutManager, null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh list on every resume; with no arguments nothing is loaded and the list stays
        // empty.
        this.items = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("type")) {
                this.type = arguments.getInt("type");
            }
            ChatroomManager.getInstance(accountId).loadAdmins(ChatroomManager.getInstance(accountId).currentChatroomId, new GroupMembersCallback() {
                @Override
                public void onFailure(ApiResult result) {
                    // Only code 264 shows a toast; other failures leave the list as it is.
                    if (result.code == 264) {
                        AppUtils.showToast(R.string.fail);
                    }
                }

                @Override
                public void onSuccess(List<ChatMember> membersList) {
                    GroupAdminsFragment.this.items.clear();
                    GroupAdminsFragment.this.items.addAll(membersList);
                    List<Object> list = GroupAdminsFragment.this.items;
                    // The text option always comes last, so an empty member list still yields one
                    // row.
                    list.add(list.size(), new TextOption("Remove Admin"));
                    // The view refresh goes through AdminListRefresher on the UI thread, while
                    // markReadOnScroll is called directly from the callback.
                    AppUtils.runOnUiThread(new AdminListRefresher(GroupAdminsFragment.this), 0);
                    SubscriptionManager.getInstance(accountId).markReadOnScroll(GroupAdminsFragment.this.binding.recyclerView, GroupAdminsFragment.this.layoutManager, null);
                }
            });
            // type stays -1 unless a "type" argument has been given; then closeAdminDialogs runs
            // right after the load is requested, without waiting for its result.
            if (this.type == -1) {
                closeAdminDialogs();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view exists, so binding is not read when the hint
        // arrives early; a hidden fragment does nothing.
        if (isVisible() && isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);
        } else if (isVisible() && !isVisibleToUser) {
            SubscriptionManager.getInstance(accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
        }
    }

    /**
     * Dismisses this fragment's own dialog, then closes the next layer: with an empty child back
     * stack it pops the parent fragment's child back stack, otherwise it asks a GroupAdminFragment
     * shown in fragmentFrame to close its dialog, passing false. For example, with one child entry
     * whose fragment is of another type, only the dialog is dismissed.
     */
    public void closeAdminDialogs() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        if (getChildFragmentManager().getBackStackEntryCount() <= 0) {
            if (getParentFragment() != null) {
                getParentFragment().getChildFragmentManager().popBackStack();
            }
        } else if (getChildFragmentManager().findFragmentById(R.id.fragmentFrame) instanceof GroupAdminFragment) {
            ((GroupAdminFragment) getChildFragmentManager().findFragmentById(R.id.fragmentFrame)).closeDialog(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatIdentifier identifier) {
        // Reacts only to events named groupAdmin, in any letter case, whose timestamp equals the
        // current chatroom id.
        if ("groupAdmin".equalsIgnoreCase(identifier.name) && identifier.timestamp == ChatroomManager.getInstance(accountId).currentChatroomId) {

            ChatroomManager.getInstance(accountId).loadAdmins(ChatroomManager.getInstance(accountId).currentChatroomId, new GroupMembersCallback() {

                @Override
                public void onSuccess(List<ChatMember> membersList) {
                    // Success and failure both dismiss a pending dialog first.
                    if (GroupAdminsFragment.this.dialog != null) {
                        GroupAdminsFragment.this.dialog.dismiss();
                        GroupAdminsFragment.this.dialog = null;
                    }
                    GroupAdminsFragment.this.items.clear();
                    GroupAdminsFragment.this.items.addAll(membersList);
                    List<Object> list = GroupAdminsFragment.this.items;
                    list.add(list.size(), new TextOption("Remove Admin"));
                    // The adapter is built in SET_ADMIN mode when it is missing or no longer
                    // attached to the list; the return skips updateItems because the new adapter
                    // already holds the items.
                    if (GroupAdminsFragment.this.adapter == null || GroupAdminsFragment.this.binding.recyclerView.getAdapter() == null) {
                        GroupAdminsFragment.this.adapter = new GroupAdminAdapter(accountId, GroupAdminsFragment.this.getActivity(), GroupAdminsFragment.this.items, GroupAdminsFragment.this, GroupAdminAdapter.AdminMode.SET_ADMIN);
                        GroupAdminsFragment.this.binding.recyclerView.setAdapter(GroupAdminsFragment.this.adapter);
                        return;
                    }
                    GroupAdminsFragment.this.adapter.updateItems(GroupAdminsFragment.this.items);
                }

                @Override
                public void onFailure(ApiResult result) {
                    if (GroupAdminsFragment.this.dialog != null) {
                        GroupAdminsFragment.this.dialog.dismiss();
                        GroupAdminsFragment.this.dialog = null;
                    }
                }
            });

        }
    }

    /**
     * Delivered on the main thread, so toasts and closeAdminDialogs run from here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GroupEvent event) {
        // A null this.chatId never matches.
        if (String.valueOf(event.chatId).equalsIgnoreCase(this.chatId)) {
            // Any event type other than error closes dialogs.
            if ("error".equalsIgnoreCase(event.type)) {

                // A null error becomes an empty string, which falls to default, as does any
                // unknown code; both show the same toast as operation_failed.
                switch (event.error == null ? "" : event.error) {
                    case "failed_due_to_kick":
                        AppUtils.showToast(R.string.member_to_add_have_kicked);
                        break;
                    case "failed_due_to_leave":
                        AppUtils.showToast(R.string.member_leaved_it_group_sorry_you_cant_add_this_member);
                        break;
                    case "failed_due_to_policy":
                        AppUtils.showToast(R.string.have_policy_problem);
                        break;
                    case "user_blocked":
                        AppUtils.showToast(R.string.add_user_blocked);
                        break;
                    case "member_limit_exceeded":
                        AppUtils.showToast(R.string.add_member_limit_exceeded);
                        break;
                    case "operation_failed":
                        AppUtils.showToast(R.string.operation_failed);
                        break;
                    default:
                        AppUtils.showToast(R.string.operation_failed);
                }

            } else {
                closeAdminDialogs();
            }
        }
    }
}
