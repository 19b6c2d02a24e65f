/*
 * Handles the server's reply to deleting a sticker pack by file name and reports the outcome as a
 * StickerPackDeleteEvent for the owner's account. A transport failure is reported at once; a reply
 * is parsed on the owner's task queue, where a success status removes the pack and reports
 * success. Any other reply, or one that fails to parse, reports failure, with error text from
 * data.name or message when present.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONObject;

public final class SendMessageCallback implements ApiClient.ResponseCallback {
    public final AccountSyncManager owner;
    public final String fileName;

    public SendMessageCallback(AccountSyncManager owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(ApiResult message) {
        int accountId = this.owner.getAccountId();
        StickerPackDeleteEvent event = new StickerPackDeleteEvent();
        event.fileName = this.fileName;
        event.success = false;
        SmsApp.postEventIfActive(accountId, event);
    }

    @Override
    public void onSuccess(final ApiResult message) {
        CallThread queue = this.owner.getTaskQueue();
        // Parsing and removePack run as a task on the owner's queue, posted with no delay.
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                try {
                    JSONObject json = new JSONObject(message.message);
                    // The status matches "success" ignoring case, so "SUCCESS" also counts; a
                    // missing or null status falls through to the failure path.
                    if (json.has("status") && !json.isNull("status") && kotlin.text.StringsKt.equals("success", json.getString("status"), true)) {
                        owner.removePack(fileName);
                        // the sticker pack list drops the pack and closes its progress
                        StickerPackDeleteEvent done = new StickerPackDeleteEvent();
                        done.fileName = fileName;
                        done.success = true;
                        SmsApp.postEventIfActive(owner.getAccountId(), done);
                        return;
                    }

                    // data.name is preferred over message, and each must be a string; for
                    // {"data":{"name":"x"},"message":"y"} the event carries "x", and with neither
                    // it carries null.
                    String errorMessage = null;
                    if (json.has("data") && json.get("data") instanceof JSONObject && json.getJSONObject("data").has("name") && json.getJSONObject("data").get("name") instanceof String) {

                        errorMessage = json.getJSONObject("data").getString("name");
                    } else if (json.has("message") && json.get("message") instanceof String) {

                        errorMessage = json.getString("message");
                    }
                    int accountId = owner.getAccountId();
                    StickerPackDeleteEvent event = new StickerPackDeleteEvent();
                    event.fileName = fileName;
                    event.success = false;
                    event.errorMessage = errorMessage;
                    SmsApp.postEventIfActive(accountId, event);

                } catch (Exception e) {
                    // Malformed JSON is logged and reported to listeners as a failure.
                    e.printStackTrace();
                    StickerPackDeleteEvent failed = new StickerPackDeleteEvent();
                    failed.fileName = fileName;
                    failed.success = false;
                    SmsApp.postEventIfActive(owner.getAccountId(), failed);
                }
            }
        };
        queue.postDelayed(task, 0L);
    }
}
