/*
 * Delivers a loaded member list, or the ApiResult of a failure.
 */
package unnamed;

import java.util.List;

public interface GroupMembersCallback {
    void onSuccess(List<ChatMember> members);

    void onFailure(ApiResult result);
}
