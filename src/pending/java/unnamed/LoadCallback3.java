package unnamed;

import java.util.List;

public class LoadCallback3 implements GroupMembersCallback {
    public final GroupListFragment presenter;

    public LoadCallback3(GroupListFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ResultHolder2 holder2) {
        // Both an error and an empty list post MembersEmptyRunnable with no delay.
        AppUtils.postDelayed(new MembersEmptyRunnable(presenter), 0L);
    }

    @Override
    public void onSuccess(List<ChatMember> response) {
        if (response.size() > 0) {
            // The cache task is posted, but onMembersLoaded runs right away within this call.
            AppUtils.postDelayed(new CacheClearTask(this), 0L);

            GroupListFragment.onMembersLoaded(presenter, response);
        } else {
            AppUtils.postDelayed(new MembersEmptyRunnable(presenter), 0L);
        }

    }
}
