/*
 * Handles a group-members API response. Failures go straight to the listener. A non-empty success
 * body is queued for a contacts parse task, whose member list or error is then forwarded to the
 * same listener. A success with an empty body produces no callback at all.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class RequestResultHandler implements ApiClient.ResponseCallback {
    public final ChatroomManager manager;
    public final GroupMembersCallback listener;

    public RequestResultHandler(final ChatroomManager manager, final GroupMembersCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    // Handle an error
    @Override
    public void onFailure(final ApiResult result) {
        this.listener.onFailure(result);
    }

    // Handle successful responses
    @Override
    public void onSuccess(final ApiResult result) {
        // Check if message is empty
        if (!TextUtils.isEmpty(result.message)) {
            // Get the message string
            final String message = result.message;

            // The account id is read from the manager here and passed into the parse task.
            final int accountId = this.manager.accountId;

            // The parse task reports through this wrapper, which passes each result to the stored
            // listener unchanged.
            final GroupMembersCallback wrapper = new GroupMembersCallback() {
                // Called on failure
                @Override
                public void onFailure(final ApiResult error) {
                    // Call listener's onFailure()
                    RequestResultHandler.this.listener.onFailure(error);
                }

                // Called on success
                @Override
                public void onSuccess(final List<ChatMember> list) {
                    // Call listener's onSuccess()
                    RequestResultHandler.this.listener.onSuccess(list);
                }
            };

            Object lock = ApiResponseParser.lock;
            ChatroomManager.getInstance(accountId);
            // Queues the parse on AppExecutors.queue with a zero delay instead of parsing inside
            // this callback.
            AppExecutors.queue.postDelayed(new ContactsParseTask(message, accountId, wrapper), 0L);
        }
    }
}
