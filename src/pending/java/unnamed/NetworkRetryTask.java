/*
 * Runs one upload attempt for an event request. It prunes the event store exclusively, then
 * uploads the batch if a network is connected, or runs a reschedule task exclusively on the store
 * if not. A GuardException from any step passes the request to the work scheduler with the attempt
 * count raised by one.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkRetryTask implements Runnable {
    public final int attempt;
    public final Runnable onDone;
    public final UploadRequest request;
    public final EventUploader sender;

    @Override
    public void run() {
        boolean z;
        EventUploader sender = this.sender;
        UploadRequest request = this.request;
        int attempt = this.attempt;
        Runnable onDone = this.onDone;
        try {
            sender.store.runExclusive(sender.eventStore::prune);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) sender.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A missing network info counts as no connection.
            if(!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                z = false;
            }
            else {
                z = true;
            }

            if(!z) {
                sender.store.runExclusive(new RescheduleTask(sender, request, attempt));
            }
            else {
                sender.uploadBatch(request, attempt);
            }
        }
        catch(GuardException unused_ex) {
            sender.workScheduler.schedule(request, attempt + 1);
        }
        finally {
            // Runs after success, a caught GuardException or any other exception, so the caller's
            // completion hook is never skipped.
            onDone.run();
        }
    }

    public NetworkRetryTask(EventUploader sender_, UploadRequest request_, int attempt_, Runnable onDone_) {
        super();
        this.sender = sender_;
        this.request = request_;
        this.attempt = attempt_;
        this.onDone = onDone_;
    }
}
