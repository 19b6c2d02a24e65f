/*
 * Parses a server reply's data array and stores each entry in the controller under a negative user
 * id. It then posts a contacts update for the controller's account.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stores the server's white list: each listed user is kept under its negated id, which isWhiteListed looks up. */
public final class WhiteListTask implements Runnable {
    public final ContactsController controller;
    public final ApiResult response;

    public WhiteListTask(ContactsController controller, ApiResult response) {
        this.controller = controller;
        this.response = response;
    }

    @Override
    public void run() {
        // Any failure, such as unparseable JSON or a non-numeric bare id, ends the loop. Entries
        // already stored stay, and no update event is posted.
        try {
            JSONObject json = new JSONObject(response.message);
            JSONArray data = json.optJSONArray("data");
            if (data == null) {
                return;
            }
            for (int i = 0; i < data.length(); i++) {
                Object item = data.get(i);
                // An entry is either a full contact object or a bare id; a bare id gets a new
                // contact carrying only that id.
                UserContact contact = item instanceof JSONObject
                        ? SmsApp.getJobQueue().fromJson(item.toString(), UserContact.class)
                        : new UserContact().setUserId(Integer.parseInt(item.toString()));
                // Both 12 and -12 become -12, so ids that are already negated stay the same.
                int userId = -Math.abs(contact.getUserId());
                contact.setUserId(userId);
                controller.putContact(userId, contact);
            }
            SmsApp.postEventIfActive(controller.currentAccount, new ContactsUpdateEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
