/*
 * Uploads one batch of the address book per run and then chains the next. Each successful
 * response's users are written through the controller, and syncContactsInternal is called again
 * with the next offset until the list ends. The last batch, or the first failure in any batch,
 * ends in finish: it clears isLoading, posts BooleanHolder(false), posts ContactsUpdateEvent only
 * on success, and reports to the callback if there is one.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the address book to the server in batches of batchSize numbers from offset (POST
 * /contact.json, contacts = JSON array of {number, first_name, last_name}); the users the server
 * matches are saved as contacts, then the next batch follows.
 */
public final class ContactSyncTask implements Runnable {
    public final ContactsController controller;
    public final boolean force;
    public final int offset;
    public final int batchSize;
    public final List<ContactEntry> list;
    public final ApiClient.ResponseCallback callback;
    /**
     * Passed unchanged to the next batch; it is not read otherwise.
     */
    public final int attempt;

    public ContactSyncTask(ContactsController controller, boolean force, int offset, int batchSize, List<ContactEntry> list, ApiClient.ResponseCallback callback, int attempt) {
        this.controller = controller;
        this.force = force;
        this.offset = offset;
        this.batchSize = batchSize;
        this.list = list;
        this.callback = callback;
        this.attempt = attempt;
    }

    private void finish(ApiResult result, boolean success) {
        controller.isLoading = false;
        SmsApp.postEventIfActive(controller.currentAccount, new BooleanHolder(false));
        if (success) {
            SmsApp.postEventIfActive(controller.currentAccount, new ContactsUpdateEvent());
        }
        if (callback != null) {
            if (success) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result);
            }
        }
    }

    @Override
    public void run() {
        // A batchSize of 0 or less counts as 1, so each run advances. Example: with 250 entries,
        // offset 200 and batchSize 100 give end 250, the last batch, while offset 0 gives end 100
        // and a follow-up batch at 100.
        int end = Math.min(list.size(), offset + Math.max(batchSize, 1));
        JSONArray batch = new JSONArray();
        try {
            for (int i = offset; i < end; i++) {
                ContactEntry entry = list.get(i);
                batch.put(new JSONObject().put("number", entry.number).put("first_name", entry.firstName).put("last_name", entry.lastName));
            }
        } catch (Exception e) {
            // A failure while building the batch ends the sync with an empty ApiResult, and
            // nothing is sent.
            finish(new ApiResult(), false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("contacts", batch.toString());
        new ApiClient(controller.currentAccount).sendPost(ApiConfig.baseUrl + "/contact.json", 1, params, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResult result) {
                try {
                    JSONArray data = new JSONObject(result.message).optJSONArray("data");
                    // A response without a data array saves nothing but still moves on to the next
                    // batch.
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            UserContact contact = SmsApp.getJobQueue().fromJson(data.getJSONObject(i).toString(), UserContact.class);
                            // Users the controller already holds are updated, and the rest are
                            // saved as new contacts.
                            if (controller.hasContact(contact.getUserId())) {
                                controller.updateContact(contact.getUserId(), contact);
                            } else {
                                controller.saveContact(contact);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed response stops the chain, but contacts already written from this
                    // batch stay written.
                    finish(result, false);
                    return;
                }
                if (end < list.size()) {
                    // The next batch starts at this batch's end and carries the same list, batch
                    // size, attempt, force flag and callback.
                    controller.syncContactsInternal(list, batchSize, end, attempt, force, callback);
                } else {
                    finish(result, true);
                }
            }

            @Override
            public void onFailure(ApiResult result) {
                finish(result, false);
            }
        });
    }
}
