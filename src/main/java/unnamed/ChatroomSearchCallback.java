/*
 * Receives a chatroom search's matches, appends them to the search's view as one list and then
 * ends the request. onIdsLoaded does nothing, so results arrive only through onChatroomsLoaded.
 */
package unnamed;

import com.pelbenix.messenger.model.ChatroomModel;

import java.util.ArrayList;
import java.util.List;

public final class ChatroomSearchCallback implements ChatroomManager.ChatroomListener {
    public final GroupUserSearch search;

    public ChatroomSearchCallback(GroupUserSearch search) {
        this.search = search;
    }

    @Override
    public void onIdsLoaded(List<Long> ids) {
    }

    @Override
    public void onChatroomsLoaded(List<ChatroomModel> chatrooms) {
        // Results are dropped unless the search still holds this callback in userInfo.
        if (search.userInfo != this) {
            return;
        }
        if (!chatrooms.isEmpty() && search.view != null) {
            search.view.onAppended(new ArrayList<Object>(chatrooms));
        }
        // Runs even when nothing matched or the view is null.
        search.finishRequest(200, true);
    }
}
