package unnamed;

import java.util.List;

public class GroupMembersLoadCallback implements GroupMembersCallback {
    public final GroupListFragment presenter;

    public GroupMembersLoadCallback(GroupListFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(ApiResult holder2) {
        // Both an error and an empty list post ClearSelectionTask with no delay.
        AppUtils.postDelayed(new ClearSelectionTask(presenter), 0L);
    }

    @Override
    public void onSuccess(List<ChatMember> response) {
        if (response.size() > 0) {
            // The loading-finished task is posted, but postResults runs right away within this call.
            AppUtils.postDelayed(new LoadingFinishedTask(presenter), 0L);

            GroupListFragment.postResults(presenter, response);
        } else {
            AppUtils.postDelayed(new ClearSelectionTask(presenter), 0L);
        }

    }
}
