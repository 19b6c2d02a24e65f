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
}
