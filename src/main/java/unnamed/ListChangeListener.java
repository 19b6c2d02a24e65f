/*
 * Acts as both a batch-result callback and a chatroom listener for one dialog. A result list or a
 * list of loaded ids makes the dialog reload its items, while loaded chatrooms are ignored.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

/**
 * Reloads the items of ChatroomSearchDialog when a result list arrives.
 */
public final class ListChangeListener implements BatchResultCallback, ChatroomManager.ChatroomListener {
    public final ChatroomSearchDialog owner;

    public ListChangeListener(ChatroomSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(List list) {
        owner.reloadItems();
    }

    @Override
    public void onIdsLoaded(List<Long> ids) {
        owner.reloadItems();
    }

    @Override
    public void onChatroomsLoaded(List<ChatroomModel> chatrooms) {
    }
}
