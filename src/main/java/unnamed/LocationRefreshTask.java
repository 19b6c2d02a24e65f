/*
 * Runs once per tracker refresh and returns at once while there is no current fix. Otherwise each
 * tracked message's JSON body is parsed and checked for expiry. The body is then rewritten with
 * the fix and passed to MessageController to update the message.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.util.Map;

/** Sends the tracker's current position into every live location message still running; expired ones stop. */
public final class LocationRefreshTask implements Runnable {
    public final LiveLocationTracker tracker;
    public final int seconds;

    public LocationRefreshTask(LiveLocationTracker tracker, int seconds) {
        this.tracker = tracker;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        if (tracker.currentLocation == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<Long, MessageWithTime> entry : tracker.trackedMessages.entrySet()) {
            MessageModel message = entry.getValue().message;
            // Bodies that cannot be parsed are skipped, so the message stays tracked.
            LocationData data = SmsApp.getJobQueue().fromJson(message.msgData, LocationData.class);
            if (data == null) {
                continue;
            }
            // An expireTime of zero or below, including -2 after sharing stops, never counts as
            // expired. For example, expireTime 1000 with now 2000 removes the entry.
            if (data.getExpireTime() > 0 && data.getExpireTime() < now) {
                tracker.removeMessage(entry.getKey());
                continue;
            }
            data.setLatitude(tracker.currentLocation.getLatitude());
            data.setLongitude(tracker.currentLocation.getLongitude());
            MessageController.getInstance(tracker.accountId).updateMessage(message, SmsApp.getJobQueue().toJson(data), null, true, null);
        }
    }
}
