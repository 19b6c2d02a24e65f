/*
 * A chat's mention counter: addMention raises count and countText together when the user is
 * mentioned, then saves count for that chatroom; reset clears both in memory only.
 */
package unnamed;

public class MentionModel {
    public long chatroomId;
    public int count;
    public String countText = "";

    public int getCount() {
        return count;
    }

    public void reset() {
        count = 0;
        countText = "";
    }

    public void save(int accountId, MentionModel mention) {
        ChatDatabase.getInstance(accountId).updateMentionCount(mention.chatroomId, mention.count);
    }

    /** Counts a message of the chat that mentions the user, and stores the count. */
    public void addMention(int accountId, org.json.JSONArray mention, int userId, long serverId, long chatroomId) {
        String me = String.valueOf(userId);
        for (int i = 0; i < mention.length(); i++) {
            // Ids are compared as text, so 42 and "42" both match user 42; the return counts a
            // message once even if the id repeats.
            if (me.equals(mention.optString(i))) {
                this.chatroomId = chatroomId;
                count++;
                countText = String.valueOf(count);
                save(accountId, this);
                return;
            }
        }
    }
}
