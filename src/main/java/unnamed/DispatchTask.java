/*
 * Runs one of two deliveries on a DownloadTaskOwner, picked by an integer code. Code 0 passes the
 * argument, as a list, to the owner's callback when one is set. Code 1 passes it, as a
 * DownloadEvent, to the owner's listener.
 */
package unnamed;

import java.util.List;

public final class DispatchTask implements Runnable {
    public final int task;
    public final Object owner;
    public final Object argument;

    public DispatchTask(int task, Object owner, Object argument) {
        this.task = task;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.task) {
            case 0:
                DownloadTaskOwner downloadTaskOwner = (DownloadTaskOwner) this.owner;
                ListCallback listCallback = downloadTaskOwner.callback;
                if (listCallback != null) {
                    listCallback.onSuccess((List) this.argument);
                    return;
                }
                return;
            case 1:
                ((DownloadTaskOwner) this.owner).listener.getContentType((DownloadEvent) this.argument);
                return;
            default:
                // Any other code throws a NullPointerException, because throwing null does that in
                // Java.
                throw null;
        }
    }
}
