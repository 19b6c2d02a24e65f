/*
 * AsyncQueryHandler whose result dispatch catches and prints any Throwable thrown while handling a
 * message, so the error does not propagate out of the handler.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.os.Message;

public class SafeQueryHandler extends AsyncQueryHandler {
    public SafeQueryHandler(QueryHost.Listener listener, ContentResolver cr) {
        super(cr);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}
