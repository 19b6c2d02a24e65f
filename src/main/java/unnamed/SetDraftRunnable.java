/*
 * Applies a draft change to a chatroom's in-memory model and persists it. Non-empty text is
 * written into the draft, and the last message is restamped with the draft time and state -4.
 * Empty or null text restores the last message from the copy MessageController finds. Only a
 * change that sets updated leads to saving, re-registering and refreshing the chatroom and to
 * queuing a DraftSaveTask with the collected JSON. Any exception is wrapped with the account's
 * user id and SmsApp's recent logs, then printed, not rethrown.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public final class SetDraftRunnable implements Runnable {
    public final ChatroomManager host;
    public final long chatroomId;
    public final String draftText;
    public final long referenceId;
    public final long draftTime;

    public SetDraftRunnable(ChatroomManager host,
                            long chatroomId,
                            String draftText,
                            long referenceId,
                            long draftTime) {
        this.host = host;
        this.chatroomId = chatroomId;
        this.draftText = draftText;
        this.referenceId = referenceId;
        this.draftTime = draftTime;
    }

    @Override
    public final void run() {
        ChatroomManager host = this.host;
        long chatroomId = this.chatroomId;
        String draftText = this.draftText;

        long referenceId = this.referenceId;
        long draftTime = this.draftTime;

        try {
            JSONObject json = new JSONObject();
            ChatroomModel chatroom;
            chatroom = host.getChatroom(chatroomId);
            boolean updated = false;
            // A chatroom with a non-positive id is left untouched and nothing is saved.
            if (chatroom.id <= 0L) {
                return;
            }

            if (!TextUtils.isEmpty(draftText)) {
                DraftMessage currentDraft = chatroom.draft;
                // Nothing to do when the same draft is already the chatroom's last message
                if (currentDraft != null && !TextUtils.isEmpty(currentDraft.text)
                        && (TextUtils.isEmpty(chatroom.draft.text) || chatroom.draft.text.equalsIgnoreCase(draftText))) {
                    // Skips only when, besides the text being equal ignoring case, the last
                    // message is not newer than the draft, the reference id matches and the state
                    // is already -4; any difference rewrites the draft.
                    if (chatroom.lastMessage.date <= chatroom.draft.time && chatroom.draft.referenceId == referenceId
                            && chatroom.lastMessage.state == -4) {
                        return;
                    }
                }

                long laserValue = chatroom.lastMessage.serverId;

                if (chatroom.draft == null) {
                    chatroom.draft = new DraftMessage();
                }

                chatroom.draft.setText(draftText);
                // The last message takes the draft's time, and its cached date strings are
                // cleared.
                chatroom.lastMessage.date = draftTime;
                chatroom.lastMessage.strDate = "";
                chatroom.lastMessage.strDateAsString = "";
                chatroom.lastMessage.updateStateByIds(-4, chatroom.lastMessage.serverId, chatroom.lastMessage.id);
                updated = true;

                try {
                    // The JSON is filled only on this path; on the clearing path it reaches
                    // DraftSaveTask or DraftSendCallback empty.
                    json.put("DraftText", draftText);
                    json.put("DraftTime", draftTime);
                    json.put("DraftRefrence", referenceId);

                    chatroom.draft.referenceId = referenceId;
                    chatroom.draft.setText(draftText);
                    chatroom.draft.time = draftTime;

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                MessageModel lastMessage = MessageController.getInstance(host.accountId)
                        .findMessageInList(chatroomId, chatroom.lastMessage.serverId, -2L, true, false, true);

                // When the found message has no positive server id, the work moves to
                // resolveLastMessage with a DraftSendCallback, and updated stays false so nothing
                // is saved here.
                if (lastMessage.serverId <= 0) {
                    host.resolveLastMessage(chatroomId, chatroom, chatroom.lastMessage, new DraftSendCallback(host, chatroom, chatroomId, json));
                } else if (chatroom.lastMessage.msgData != null
                        && chatroom.lastMessage.msgData.equalsIgnoreCase(lastMessage.msgData)
                        && !(chatroom.lastMessage.state == lastMessage.state
                        && (draftText == null || draftText.equalsIgnoreCase(chatroom.draft.text))
                        && (draftText != null || chatroom.draft.text == null))) {
                    // Reached when the stored and found messages carry the same data ignoring
                    // case, but the state or the draft text still differs. The draft is then reset
                    // to an empty DraftMessage, and the found message's state and date are copied
                    // over.
                    updated = true;
                    long dbid = chatroom.lastMessage.serverId;
                    chatroom.draft = new DraftMessage();
                    chatroom.lastMessage.updateStateByIds(lastMessage.state, dbid, chatroom.lastMessage.id);
                    chatroom.lastMessage.updateDate(lastMessage.date);
                }
            }

            if (updated) {
                String modifiedData = host.getChatroom(chatroomId).lastMessage.msgData;

                AppUtils.saveDraft(host.accountId, chatroom, false);
                host.registerChatroom(chatroom);
                host.refreshChatroom(chatroomId, true, true, false);

                // Posted with zero delay, so the save runs on the global queue after the in-memory
                // update and refresh above.
                AppExecutors.globalQueue.postDelayed(new DraftSaveTask(host, chatroomId, json), 0L);
            }
        } catch (Exception e) {
            Exception saveEx = new Exception(e.getMessage() + " , " + ((e.getCause() != null) ? e.getCause().toString() : "") + " , setDraft() : " + AccountSession.getInstance(host.accountId).getUserId() + " , " + AccountSession.getInstance(host.accountId).getUserId() + " -- " + TextUtils.join(", ", SmsApp.recentLogs));
            saveEx.printStackTrace();
            Object emptyValue = AppUtils.emptyValue;
        }
    }
}
