/*
 * Callback for a message list request, receiving either a failure result or the loaded messages.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import java.util.List;

public interface MessagesCallback {
    void onFailure(ApiResult apiResult);

    void onSuccess(List<MessageModel> list);
}
