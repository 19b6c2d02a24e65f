package com.microsoft.appcenter;

/**
 * Runs onReady once AppCenter reports it is enabled, otherwise onNotReady, which may be
 * null. It stands in AppCenter's package for the package-private isInstanceEnabled().
 */
public class ConditionalRunnable implements Runnable {
    public final AppCenter syncManager;
    public final Runnable onReady;
    public final Runnable onNotReady;

    public ConditionalRunnable(AppCenter syncManager, Runnable onReady, Runnable onNotReady) {
        this.syncManager = syncManager;
        this.onReady = onReady;
        this.onNotReady = onNotReady;
    }

    @Override
    public void run() {
        if (syncManager.isInstanceEnabled()) {
            onReady.run();
        } else if (this.onNotReady != null) {
            onNotReady.run();
        }
    }
}
