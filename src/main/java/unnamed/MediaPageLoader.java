/*
 * Serves one page of a chat's messages of a single type, acting as a MessageController callback.
 * When the callback receives a message, loadFrom asks the server for the chat's messages and keeps
 * those whose msgType matches dataType, ignoring case. The kept messages are sorted by serverId
 * from newest to oldest, cut to PAGE_SIZE, and handed to callback. Server errors and a null
 * message both go to callback.onFailure.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the next page (20) of one media type of the chat, older than a given message, newest first.
 */
public final class MediaPageLoader implements MessageController.MessageCallback {
    public static final int PAGE_SIZE = 20;

    public final ChatMediaFragment.MessageCache owner;
    public final String dataType;
    public final MessagesCallback callback;

    public MediaPageLoader(ChatMediaFragment.MessageCache owner, String dataType, MessagesCallback callback) {
        this.owner = owner;
        this.dataType = dataType;
        this.callback = callback;
    }

    public void loadFrom(MessageModel anchor) {
        List<MessageModel> cached = owner.chatFragment.messagesByType.get(dataType);
        boolean firstPage = cached == null; // the kind's newest page, whatever kind the anchor (the chat's newest message) is
        long anchorId = anchor.serverId;
        MessageController.getInstance(BaseFragment.accountId).loadMessagesFromServer(owner.chatFragment.chatRoomId, -1L, new MessagesCallback() {
            @Override
            public void onFailure(ApiResult result) {
                callback.onFailure(result);
            }

            @Override
            public void onSuccess(List<MessageModel> list) {
                List<MessageModel> page = new ArrayList<>();
                if (list != null) {
                    for (MessageModel m : list) {
                        // Example: with an anchor serverId of 500 and a cached list already
                        // present, matching messages 499 and 480 are kept, while 500 and 510 are
                        // dropped.
                        if (dataType.equalsIgnoreCase(m.msgType) && (firstPage || m.serverId < anchorId)) {
                            page.add(m);
                        }
                    }
                }
                Collections.sort(page, (a, b) -> Long.compare(b.serverId, a.serverId));
                // Example: 27 matches give the 20 newest. The sublist is copied into a new
                // ArrayList, so the result does not stay a view of page.
                callback.onSuccess(page.size() > PAGE_SIZE ? new ArrayList<>(page.subList(0, PAGE_SIZE)) : page);
            }
        });
    }

    @Override
    public void onSuccess(MessageModel message) {
        if (message != null) {
            loadFrom(message);
        } else {
            // A null result is passed because there is no ApiResult to report.
            callback.onFailure(null);
        }
    }

    @Override
    public void onComplete(MessageModel message) {
    }

    @Override
    public void onError(ApiResult error) {
        callback.onFailure(error);
    }
}
