package unnamed;

import java.util.List;

/** Keeps the members the server found for a typed mention in the holder's cache, then hands them on. */
public class MemberSearchCallback implements GroupMembersCallback {
    public final ChatMemberHolder holder;
    public final String query;
    public final GroupMembersCallback callback;

    public MemberSearchCallback(ChatMemberHolder holder, String query, GroupMembersCallback callback) {
        this.holder = holder;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<ChatMember> members) {
        holder.cache.put(query, members);
        callback.onSuccess(members);
    }

    @Override
    public void onFailure(ApiResult result) {
        callback.onFailure(result);
    }
}
