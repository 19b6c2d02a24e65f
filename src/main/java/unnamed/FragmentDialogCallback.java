/*
 * API callback for a chat screen. A failure reloads its data. A success does work only while the
 * fragment is visible: it refreshes chatroom data for the user type and posts a
 * ChatroomChangedEvent for the current chatroom. It then refreshes a parent ComposeFragment and
 * marks loading finished.
 */
package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

public class FragmentDialogCallback implements ApiClient.ResponseCallback {

    public final ChatState fragment;

    public FragmentDialogCallback(ChatState fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiResult result) {
        fragment.reloadData();
    }

    @Override
    public void onSuccess(ApiResult result) {
        if (fragment.isVisible()) {
            // Only the chatroom refresh and the event need an attached activity; the parent
            // refresh and onLoadFinished run even without one.
            if (fragment.getActivity() != null) {
                ChatroomManager cManager = ChatroomManager.getInstance(BaseFragment.accountId);
                cManager.refreshByUserType(fragment.args.getUserType());
                SmsApp.getImageLoader().post(new ChatroomChangedEvent(ChatroomManager.getInstance(BaseFragment.accountId).currentChatroomId));
            }
            if (fragment.getParentFragment() != null && fragment.getParentFragment() instanceof ComposeFragment){
                ((ComposeFragment) fragment.getParentFragment()).refreshCompose();
            }
            fragment.onLoadFinished();
        }
    }
}
