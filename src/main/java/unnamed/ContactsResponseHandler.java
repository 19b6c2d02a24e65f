/*
 * Callback for the contact list request: on success it parses the JSON reply, merges each contact
 * into the controller by user id, records the request's time as lastContactSync and, when notify
 * is set, posts the controller as an event; failures are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the contact list reply ({data: [contact, ...]}): known contacts are updated, new ones
 * cached and saved; the time of the sync is kept in the account's preferences.
 */
public final class ContactsResponseHandler implements ApiClient.ResponseCallback {
    public final ContactsController controller;
    public final long requestTime;
    public final boolean notify;

    public ContactsResponseHandler(ContactsController controller, long requestTime, boolean notify) {
        this.controller = controller;
        this.requestTime = requestTime;
        this.notify = notify;
    }

    @Override
    public void onSuccess(ApiResult result) {
        try {
            if (TextUtils.isEmpty(result.message)) {
                // An empty body, or a reply without a data array, returns before lastContactSync
                // is written, so the stored sync time stays as it was.
                return;
            }
            JSONArray data = new JSONObject(result.message).optJSONArray("data");
            if (data == null) {
                return;
            }
            for (int i = 0; i < data.length(); i++) {
                UserContact contact = SmsApp.getJobQueue().fromJson(data.getJSONObject(i).toString(), UserContact.class);
                if (controller.contacts.containsKey(contact.getUserId())) {
                    controller.updateContact(contact.getUserId(), contact);
                } else {
                    controller.saveContact(contact);
                }
            }
            // The time the request was made is stored, not the time the reply arrived.
            AccountPreferences.getInstance(controller.currentAccount).putValue("lastContactSync", requestTime);
            if (notify) {
                SmsApp.postEventIfActive(controller.currentAccount, controller);
            }
        } catch (Exception e) {
            // A parse error midway keeps the contacts already merged but skips both the timestamp
            // and the event.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiResult result) {
    }
}
