package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The member ids of one chatroom of an account, the current user first; MemberLoader refills them
 * from the account's database.
 */
public final class ChatMemberHolder {
    public final int accountId;
    public final long chatroomId;
    public final List<Integer> members = new ArrayList<>();
    /** The members as entries, in the order of members; MemberLoader refills both. */
    public final List<Entry> entries = new ArrayList<>();
    /** The members the server found for a typed mention, by the text after "@". */
    public final HashMap<String, List<ChatMember>> cache = new HashMap<>();
    public static final ChatMemberHolder[] instances = new ChatMemberHolder[3];

    /** The account's holder of its open chat: a chat opened since gets a new one, which MemberLoader fills. */
    public static synchronized ChatMemberHolder getInstance(int accountId) {
        long chatroomId = ChatroomManager.getInstance(accountId).currentChatroomId;
        if (instances[accountId] == null || instances[accountId].chatroomId != chatroomId) {
            instances[accountId] = new ChatMemberHolder(accountId, chatroomId);
            AppExecutors.globalTaskQueue.postDelayed(new MemberLoader(instances[accountId]), 0L);
        }
        return instances[accountId];
    }

    public ChatMemberHolder(int accountId, long chatroomId) {
        this.accountId = accountId;
        this.chatroomId = chatroomId;
    }

    /** Takes the user out of the members that mentions offer. */
    public synchronized void remove(int id) {
        members.remove(Integer.valueOf(id));
        entries.removeIf(entry -> entry.id == id);
    }

    public static final class Entry {
        public final int id;

        public Entry(int id) {
            this.id = id;
        }
    }
}
