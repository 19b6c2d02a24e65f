/*
 * Takes a chatroom load result and copies its ids into the shared groupIds list. When the list is
 * not empty, it posts to the UI thread to build a horizontal RecyclerView of those groups. It also
 * stores that view and its adapter on the dialog, and places the view in the dialog's root layout.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

/**
 * Puts the loaded priority groups into the list and shows them as ChatroomSearchDialog's extra row
 * above the results.
 */
public final class PriorityGroupsCallback implements ChatroomManager.ChatroomListener {
    public final ChatroomSearchDialog dialog;
    public final List<Long> groupIds;

    public PriorityGroupsCallback(ChatroomSearchDialog dialog, List<Long> groupIds) {
        this.dialog = dialog;
        this.groupIds = groupIds;
    }

    @Override
    public void onIdsLoaded(List<Long> ids) {
    }

    @Override
    public void onChatroomsLoaded(List<ChatroomModel> chatrooms) {
        // Cleared first so that a repeated load replaces the ids instead of appending to them;
        // this same list object is later given to SearchResultAdapter.
        groupIds.clear();
        for (ChatroomModel chatroom : chatrooms) {
            groupIds.add(chatroom.id);
        }
        if (!groupIds.isEmpty()) {
            // The views are built in a task run on the UI thread with no delay, not in this
            // callback.
            AppUtils.runOnUIThread(this::showGroups, 0);
        }
    }

    private void showGroups() {
        // The dialog may have lost its activity before the posted task runs; then nothing is
        // built.
        if (dialog.activity == null) {
            return;
        }
        RecyclerView groupsView = new RecyclerView(dialog.activity);
        groupsView.setLayoutManager(new LinearLayoutManager(dialog.activity, LinearLayoutManager.HORIZONTAL, false));
        groupsView.setAdapter(dialog.searchAdapter = new SearchResultAdapter(dialog.accountId, dialog, groupIds));
        dialog.recyclerView = groupsView;
        View root = dialog.getView();
        // Added at child index 1, just below the first child, and only when the root is a
        // LinearLayout; otherwise the dialog still gets the adapter and view, but nothing is
        // shown.
        if (root instanceof LinearLayout) {
            ((LinearLayout) root).addView(groupsView, 1, LayoutHelper.linearWithGravityAndMargins(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, 0, 0, 2));
        }
    }
}
