/*
 * Handles a chatroom members API response. A non-empty body is synced through ApiResponseParser,
 * and the member list is forwarded to the callback, possibly cut to the from..to range. Failures
 * from the request or the sync go straight to the callback's onFailure. Results are dropped
 * without any callback once the manager's current chatroom no longer equals requestId.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MembersResponseHandler implements ApiClient.ResponseCallback
{
    public final GroupMembersCallback callback;
    /**
     * from is inclusive and to is exclusive in the subList below; both must lie within the list,
     * or subList throws.
     */
    public final int from;
    public final int limit;
    /**
     * Compared with the manager's currentChatroomId when the sync finishes.
     */
    public final long requestId;
    public final ChatroomManager source;
    public final int to;

    public MembersResponseHandler(final ChatroomManager source, final long requestId, final int limit, final GroupMembersCallback callback, final int from, final int to) {
        this.source = source;
        this.requestId = requestId;
        this.limit = limit;
        this.callback = callback;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onFailure(final ApiResult apiResult) {
        this.callback.onFailure(apiResult);
    }

    @Override
    public void onSuccess(final ApiResult apiResult) {
        // An empty message is delivered as an empty member list.
        if (!TextUtils.isEmpty(apiResult.message)) {
            ApiResponseParser.syncChatroomAsync(this.source.accountId, apiResult.message, false, new GroupMembersCallback() {
                @Override
                public void onFailure(final ApiResult apiResult) {
                    MembersResponseHandler.this.callback.onFailure(apiResult);
                }

                @Override
                public void onSuccess(final List<ChatMember> list) {
                    final MembersResponseHandler handler = MembersResponseHandler.this;
                    // ignore results that arrive after another chatroom was opened
                    if (handler.source.currentChatroomId != handler.requestId) {
                        return;
                    }
                    // An empty member list is passed on as it is.
                    if (list.size() <= 0) {
                        handler.callback.onSuccess(list);
                        return;
                    }
                    // The list is trimmed only when limit is under 100 and the list is longer than
                    // limit. Example: limit 20, from 0, to 20 and 35 members deliver members 0 to
                    // 19. With limit 100 or more, the whole list is passed on.
                    if (MembersResponseHandler.this.limit < 100) {
                        final MembersResponseHandler current = MembersResponseHandler.this;
                        if (list.size() > current.limit) {
                            current.callback.onSuccess(list.subList(MembersResponseHandler.this.from, MembersResponseHandler.this.to));
                            return;
                        }
                    }
                    MembersResponseHandler.this.callback.onSuccess(list);
                }
            });
        } else {
            this.callback.onSuccess(new ArrayList<ChatMember>());
        }
    }
}
