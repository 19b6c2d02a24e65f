/*
 * Runnable that sets up the logging and sync services for a SyncManager. It fills shared static
 * state (files path, debuggable flag, application, preferences) and builds HTTP log ingestion over
 * a network-aware client. It then creates the sync store, the transmission channel and the message
 * cache, and finally the crash handler. The enabled flag only picks the storage limit;
 * app.isEnabled(), read once, drives the channel state, the network state and the crash handler.
 * Each step writes fields on app that later steps read, so the order matters.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.UUID;

public class AppCenterStartTask implements Runnable {
    public final SyncManager app;
    public final boolean enabled;

    public AppCenterStartTask(SyncManager app, boolean enabled) {
        this.app = app;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        SyncManager app = this.app;
        boolean enabled = this.enabled;
        Context context = app.application;

        if (context != null) {
            try {
                // A failure here is ignored so startup continues with the previous path.
                EnvironmentInfo.filesPath = context.getFilesDir().getAbsolutePath();
            } catch (Exception ignore) {
            }
        }
        if (context != null && context.getApplicationInfo() != null) {
            // Debuggable means the FLAG_DEBUGGABLE bit is set in the application flags.
            EnvironmentInfo.debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0;
        }

        Application application = app.application;
        // The first application stored wins; later runs leave it unchanged.
        synchronized (ApplicationHolder.class) {
            if (ApplicationHolder.application == null) {
                ApplicationHolder.application = application;
            }
        }

        Context preferencesContext = app.application;
        // Set once per process; mode 0 opens the private preferences file named AppCenter.
        synchronized (PreferencesStore.class) {
            if (PreferencesStore.context == null) {
                PreferencesStore.context = preferencesContext;
                PreferencesStore.preferences = preferencesContext.getSharedPreferences("AppCenter", 0);
            }
        }

        SessionManager.getInstance();

        // Read once; every enable-dependent step below uses this value.
        boolean appStarted = app.isEnabled();
        Application storageContext = app.application;
        // Read static fields so their classes are initialized.
        Class[] storageTypes = StorageTypes.types;
        Object ingestionLock = LogIngestion.lock;
        HttpClientImpl httpClient = new HttpClientImpl(true);
        NetworkState networkState = NetworkState.getInstance(storageContext);
        NetworkAwareHttpClient networkClient = new NetworkAwareHttpClient(httpClient, networkState);
        LogIngestion ingestion = new LogIngestion(networkClient);

        // A new sync store replaces any earlier one and gets factories for startService and
        // customProperties before the channel is built on it.
        SyncStore syncStore = app.syncStore = new SyncStore();
        syncStore.factories.put("startService", new StartServiceFactory());
        SyncStore store = app.syncStore;
        store.factories.put("customProperties", new CustomPropertiesFactory());

        DefaultAppCenterBaseTransmission transmission = new DefaultAppCenterBaseTransmission(app.application, app.appSecret, app.syncStore, ingestion, app.handler);
        app.channel = transmission;
        // When enabled is true the instance's own limit applies; otherwise the limit is 10485760
        // bytes, which is 10 × 1024 × 1024.
        if (enabled) {
            transmission.setMaxStorageSize(app.maxStorageSize);
        } else {
            transmission.setMaxStorageSize(10485760L);
        }

        // Bring the channel's enabled state in line with the instance.
        DefaultAppCenterBaseTransmission channel = (DefaultAppCenterBaseTransmission) app.channel;
        // Nothing changes when the channel already matches. On enable, logs stop being discarded,
        // the state version advances, senders reopen and each group's pending logs are checked. On
        // disable, the channel is suspended with a cancellation exception.
        if (channel.enabled != appStarted) {
            if (appStarted) {
                channel.enabled = true;
                channel.discardLogs = false;
                channel.stateVersion++;
                for (LogSender sender : channel.ingestions) {
                    sender.reopen();
                }
                for (DefaultAppCenterBaseTransmission.GroupState groupState : channel.groupStates.values()) {
                    channel.checkPendingLogs(groupState);
                }
            } else {
                channel.suspend(true, new ChannelCancelledException());
            }
            // Listeners are told only of a real change, with the new state.
            for (LogChannel.Listener listener : channel.listeners) {
                listener.onEnabledChanged(appStarted);
            }
        }

        ((DefaultAppCenterBaseTransmission) app.channel).addGroup("group_core", 50, 3000L, 3, null, null);

        // The cache is built on the channel and store set above, with a fresh random id, and is
        // added to the channel's listeners.
        LogChannel currentChannel = app.channel;
        SyncStore serializer = app.syncStore;
        UUID correlationId = AmfParser.randomUuid();
        ChannelMessageCache cache = app.messageCache = new ChannelMessageCache(currentChannel, serializer, ingestion, correlationId);
        ((DefaultAppCenterBaseTransmission) app.channel).listeners.add(cache);

        if (!appStarted) {
            // When the instance is disabled, the network state for the application is closed.
            NetworkState.getInstance(app.application).close();
        }

        BlockingCrashHandler crashHandler = new BlockingCrashHandler(app.handler, app.channel);
        app.crashHandler = crashHandler;
        // The handler is always created and kept on app, but it is installed only when enabled;
        // the previous default handler is saved on it first.
        if (appStarted) {
            crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }
}
