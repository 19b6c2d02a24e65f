package unnamed;

import java.util.List;

/** Shows a user's loaded call log in its screen's list, on the main thread. */
public final class ChatroomModelListener implements CallNotificationManager.CallsCallback {
    public final UserListFragment fragment;

    public ChatroomModelListener(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallsLoaded(List<MediaInfo> callList) {
        AppUtils.runOnUiThread(() -> {
            fragment.items.clear();
            if (callList != null) {
                fragment.items.addAll(callList);
            }
            if (fragment.binding == null) {
                return;
            }
            if (fragment.adapter == null) {
                fragment.adapter = fragment.new UserListAdapter(fragment.items);
                fragment.binding.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
        }, 0L);
    }
}
