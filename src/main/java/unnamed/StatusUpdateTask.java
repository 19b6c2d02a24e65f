package unnamed;

import com.pelbenix.messenger.app.SmsApp;

/** A contact's presence from p/<userId>/s: online with a time, or last seen at a time; listeners get the user id. */
public final class StatusUpdateTask implements Runnable {
    public final ContactsController controller;
    public final int userId;
    public final long time;
    public final boolean online;

    public StatusUpdateTask(ContactsController controller, int userId, long time, boolean online) {
        this.controller = controller;
        this.userId = userId;
        this.time = time;
        this.online = online;
    }

    @Override
    public void run() {
        UserContact contact = controller.getContact(userId);
        if (contact == null) {
            return;
        }
        contact.setStatus(online ? "now" : "offline");
        contact.setExpireTime(time);
        SmsApp.postEventIfActive(controller.currentAccount, new IntHolder(userId));
    }
}
