/*
 * Handles the server reply to a message history request for one chatroom. A failure, or an empty,
 * unparseable or message-less reply, ends in postRangeEvent(-1, callback). A non-empty reply is
 * parsed on the worker thread and each message is stored in the chat database. The list then goes
 * to applyMessages with the range ids, handler, load action and direction given at construction.
 */
package unnamed;

import java.util.List;

import com.pelbenix.messenger.model.MessageModel;

import android.os.Handler;
import android.text.TextUtils;

import com.pelbenix.messenger.model.ChatroomModel;

public class HistoryRequestCallback implements ApiClient.ResponseCallback {

    public final MessageController host;
    public final MessageProgressListener callback;
    public final ChatroomModel chatroom;
    public final long firstMessageId;
    public final long lastMessageId;
    public final MessageController.LoadAction requestType;
    public final long offset;
    public final Handler handler;
    public final boolean loadOlder;

    public HistoryRequestCallback(MessageController view, MessageProgressListener callback,
                                  ChatroomModel chatroom,
                                  long firstId, long lastId, MessageController.LoadAction requestType,
                                  long offset, Handler handler, boolean loadOlder) {
        this.host = view;
        this.callback = callback;
        this.chatroom = chatroom;
        this.firstMessageId = firstId;
        this.lastMessageId = lastId;
        this.requestType = requestType;
        this.offset = offset;
        this.handler = handler;
        this.loadOlder = loadOlder;
    }

    @Override
    public void onFailure(ApiResult response) {
        if (response == null || response.message == null) {
            final Exception e = new Exception("Failed in history : Response is NULL !!!!  - Relay URL : " + host.requestTag);
            Object debugEnabled = AppUtils.debugEnabled;
        } else {
            final Exception e = new Exception("Failed in history : " + response.message + " - Relay URL : " + host.requestTag);
            Object debugEnabled = AppUtils.debugEnabled;
        }
        // Whatever the failure, the listener gets -1 as the range result, the same signal used for
        // an empty or bad success.
        host.postRangeEvent(-1, callback);
    }

    @Override
    public void onSuccess(final ApiResult response) {
        // An empty message body counts as failure. The response itself must not be null here.
        if (!TextUtils.isEmpty(response.message)) {
            // Parsing and database writes run on the worker thread with no delay, so onSuccess
            // returns at once.
            AppExecutors.workerThread.postDelayed(() -> {
                try {
                    List<MessageModel> list = MessageController.parseMessages(host, response.message, false, false,
                            requestType == MessageController.LoadAction.GoDown, firstMessageId, lastMessageId, false);
                    if (list == null || list.isEmpty()) {
                        host.postRangeEvent(-1, callback);
                    } else {
                        // kept as a live message is, so each takes its local id and the chat finds it when it opens again
                        for (MessageModel message : list) ChatDatabase.getInstance(host.accountId).insertMessage(message, null);
                        host.applyMessages(lastMessageId, list, callback, handler, requestType, loadOlder);
                    }
                } catch (Exception e) {
                    // Any exception from parsing, storing or applying ends in -1, the same as an
                    // empty result.
                    host.postRangeEvent(-1, callback);
                }
            }, 0L);
        } else {
            host.postRangeEvent(-1, callback);
        }
    }
}
