/*
 * Saves a MediaInfo message into the ChatDatabase of the session's account when run.
 */
package unnamed;

public final class PendingMessageTask implements Runnable {
    public final CallNotificationManager session;
    public final MediaInfo message;

    public PendingMessageTask(CallNotificationManager session, MediaInfo message) {
        this.session = session;
        this.message = message;
    }

    @Override
    public final void run() {
        CallNotificationManager session = this.session;
        MediaInfo message = this.message;
        // Both flags are passed as true.
        ChatDatabase.getInstance(session.accountId).saveMessage(message, true, true);
    }
}
