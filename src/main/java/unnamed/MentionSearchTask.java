/*
 * Works out, from the text before the cursor, whether the current word is a hashtag or a mention
 * and configures SuggestionAdapter to match. Mention queries of three or more characters after '@'
 * are answered from ChatMemberHolder's cache or fetched through ChatroomManager, and results are
 * posted to the UI thread. Any exception is swallowed and leaves the adapter as it was last set.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class MentionSearchTask implements Runnable {
    public String text;
    public int start;
    public int cursorIndex;
    public SuggestionAdapter result;
    public int accountId;

    public MentionSearchTask(int accountId, String s, int start, int end, SuggestionAdapter adapter) {
        this.text = s;
        this.start = start;
        // Index of the last character before the cursor; the backward scan starts here.
        this.cursorIndex = end - 1;
        this.result = adapter;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        try {
            // Empty text returns before replaceStart is touched.
            if (TextUtils.isEmpty(text)) return;
            result.replaceStart = start;
            for (int i = cursorIndex; i >= 0; i--) {
                char c = text.charAt(i);
                char cPrev = (i == 0) ? ' ' : text.charAt(i - 1);
                String cPrevStr = String.valueOf(cPrev);
                // Skips characters until reaching the start of a word (index 0, or after a space
                // or newline); only that first character decides the result.
                if (i != 0 &&
                        !cPrevStr.equals(" ") &&
                        !cPrevStr.equals("\n")) continue;
                // For "say #hi" with end 7, the scan stops at i = 4, giving prefix "#hi" and a
                // replace range of 4 to 7.
                if (c == '#') {
                    result.filterType = SuggestionAdapter.SuggestionType.HASHTAG;
                    result.prefix = text.substring(i, cursorIndex + 1);
                    result.replaceStart = i;
                    result.replaceEnd = cursorIndex + 1;
                    result.listener.setVisible(true, true);
                    return;
                } else if (c == '@' &&
                        ChatroomManager.getInstance(accountId).currentChatroom.allowsMentions &&
                        !ChatroomManager.getInstance(accountId).currentChatroom.isReadOnly &&
                        ChatroomManager.getInstance(accountId).currentChatroom.restrictionLevel <= 0) {
                    result.query = text.substring(i, cursorIndex + 1);
                    result.replaceStart = i;
                    result.replaceEnd = cursorIndex + 1;
                    result.filterType = SuggestionAdapter.SuggestionType.MENTION;
                    // A bare "@" shows the list as it is; one or two characters after it also just
                    // show the list, without a search.
                    if ("@".equalsIgnoreCase(result.query)) result.listener.setVisible(true, true);
                    else if (text.substring(i + 1, cursorIndex + 1).length() >= 3) {
                        ChatMemberHolder memberHolder = ChatMemberHolder.getInstance(accountId);
                        long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
                        String chatroomName = text.substring(i + 1, cursorIndex + 1);
                        GroupMembersCallback callback = new GroupMembersCallback() {
                            @Override
                            public void onFailure(ApiResult apiResult) {
                            }

                            @Override
                            public void onSuccess(List<ChatMember> contacts) {
                                // An empty result hides the list. Otherwise the list is shown, and
                                // the new items are applied on the UI thread.
                                if (contacts.size() > 0) {
                                    result.listener.setVisible(true, false);
                                    AppUtils.runOnUiThread(new SuggestionResultsUpdateTask(result, contacts), 0L);
                                } else
                                    result.listener.setVisible(false, false);
                            }
                        };
                        // A cached result for the same query is used directly. Otherwise the
                        // lookup goes through the manager for accountId.
                        if (memberHolder.cache.containsKey(chatroomName))
                            callback.onSuccess(memberHolder.cache.get(chatroomName));
                        else ChatroomManager.getInstance(accountId)
                                .renameChatroom(
                                        chatroomId,
                                        chatroomName,
                                        "MENTION_ADAPTER",
                                        new MemberSearchCallback(memberHolder, chatroomName, callback));
                    } else result.listener.setVisible(true, true);
                    return;
                } else {
                    // A word starting with any other character hides the suggestions.
                    result.listener.setVisible(false, true);
                    return;
                }
            }
        } catch (Exception ex) {
        }
    }
}
