package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The member ids of one chatroom of an account, the current user first; MemberLoader refills them
 * from the account's database.
 */
public final class ChatMemberHolder {
    public final int accountId;
    public final long chatroomId;
    public final List<Integer> members = new ArrayList<>();

    public ChatMemberHolder(int accountId, long chatroomId) {
        this.accountId = accountId;
        this.chatroomId = chatroomId;
    }
}
