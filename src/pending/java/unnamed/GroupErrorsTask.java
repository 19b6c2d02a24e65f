/*
 * Builds an ErrorReport for one error id. It carries the stack trace of the throwable held by the
 * callback and the given properties. The report is sent through crashes.b, cast to
 * DownloadManager3, with "groupErrors" and 1, and then the id and attachments are passed to
 * Crashes.u.
 */
package unnamed;

import com.microsoft.appcenter.crashes.Crashes;

import java.util.Map;
import java.util.UUID;

public class GroupErrorsTask implements Runnable {


    public final Crashes crashes;
    public final UUID errorId;
    public final Crashes.f callback;
    public final Iterable attachments;
    public final Map properties;

    public GroupErrorsTask(Crashes crashes, UUID errorId, String message, Crashes.f callback, Map properties, Iterable attachments) {

        this.crashes = crashes;
        this.errorId = errorId;
        this.callback = callback;
        this.properties = properties;
        this.attachments = attachments;
    }


    @Override
    public void run() {
        ErrorReport e = new ErrorReport();
        e.errorId = errorId;
        e.extras = null;
        // The callback must be a CrashThrowableHolder, or this cast throws ClassCastException
        // before anything is sent.
        e.stackTrace = AmfParser.getStackTrace(((CrashThrowableHolder) callback).throwable);

        final Map customProperties = this.properties;
        e.properties = customProperties;

        DownloadManager3 ingestion = (DownloadManager3) crashes.b;
        ingestion.send(e, "groupErrors", 1);
        // Runs only after send returns, so an exception while sending skips it.
        Crashes.u(crashes, errorId, attachments);


    }

}
