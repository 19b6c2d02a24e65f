package unnamed;

import android.content.ContentValues;

/**
 * Stores the two user ids that CallLogLoader worked out for a call log row that had none, so the
 * row names its users the next time the log loads.
 */
public final class CallLogEntryUpdater implements Runnable {
    public final CallNotificationManager owner;
    public final MediaInfo entry;

    public CallLogEntryUpdater(CallNotificationManager owner, MediaInfo entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        // the loader reads from_id into simSlot, to_id into sentFlag and log_id into startTime
        values.put("from_id", entry.simSlot);
        values.put("to_id", entry.sentFlag);
        ChatDatabase.getInstance(owner.accountId).database.update("call_log", values, "log_id = ?", new String[]{String.valueOf(entry.startTime)});
    }
}
