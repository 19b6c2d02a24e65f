/*
 * Application class that holds process-wide static state and starts the app in two phases.
 * onCreate only records the context, main-thread handler and singleton, applies the locale, and
 * registers CheckForeground with the process lifecycle. startApp runs once and hands environment,
 * ads, device and background-service setup to taskExecutor. It then loads global settings and
 * fonts on the calling thread, starts the three account slots and registers network receivers.
 * reloadAccounts is a lighter path that only refreshes sessions and job managers, and is skipped
 * once either path has run.
 */
package com.pelbenix.messenger.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.config.Configuration;
import com.pelbenix.messenger.R;
import com.pelbenix.messenger.model.MessageModel;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import org.greenrobot.eventbus.EventBus;
import org.linphone.mediastream.Version;

import unnamed.FontManager;
import unnamed.AccountSession;
import unnamed.AccountSettings;
import unnamed.AccountStartTask;
import unnamed.AdsHolder;
import unnamed.AdsInitializer;
import unnamed.AppConfig;
import unnamed.AppExecutors;
import unnamed.AppUtils;
import unnamed.ApiConfig;
import unnamed.BindingContext;
import unnamed.CacheCleanupTask;
import unnamed.CertificateManager;
import unnamed.ChatBlacklist;
import unnamed.ChatDatabase;
import unnamed.ChatRoomRegistry;
import unnamed.ChatroomNotifier;
import unnamed.ContactsController;
import unnamed.CrashReport;
import unnamed.DownloadTask;
import unnamed.ErrorAttachment;
import unnamed.ErrorAttachmentProvider;
import okhttp3.OkHttpClient;
import unnamed.TaskBuilder;
import unnamed.JobManagerProvider;
import unnamed.Gson;
import unnamed.SerializerBuilder;
import unnamed.LocaleHelper;
import unnamed.MainTasks;
import unnamed.BoundedArrayList;
import unnamed.NotificationController;
import unnamed.ForegroundTasks;
import unnamed.ReceiverManager;
import unnamed.StringHelpers;
import unnamed.ThemeColors;

public class SmsApp extends MultiDexApplication {

    public static SmsApp instance;
    /**
     * Built on demand by getImageLoader. The same object also serves as the event target for
     * postEvent and getBus.
     */
    public static volatile BindingContext imageConfig;
    public static String userPhone;
    public static String userName;
    public static String mediaPath;
    public static String filesPath;
    public static String storageFolderPath;
    public static android.app.Application application;

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    public HashMap<String, List<MessageModel>> chatMessages = new HashMap<>();
    public HashMap<String, Long> lastSeen = new HashMap<>();

    /**
     * One slot per account index 0 to 2, each filled on demand by getMessageQueue.
     */
    public BoundedArrayList<MessageModel>[] messageQueues = new BoundedArrayList[3];

    public static Runnable appStartTask;
    /**
     * Starts true and stays so until CheckForeground sees the first ON_RESUME.
     */
    public static boolean appPaused = true;

    public static List<String> recentLogs = new ArrayList<>();
    public static List<MessageModel> pendingMessages = new ArrayList<>();

    public static Dialog progressDialog;

    public List<Integer> pendingIds = new ArrayList<>();
    public List<Long> pendingTimes = new ArrayList<>();

    public static final String lineSeparator = System.getProperty("line.separator");


    public static final boolean isJellyBeanMr1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    public static String sessionToken;
    public static boolean isLowEndDevice = false;
    public static volatile Handler mainHandler;
    public static volatile Context appContext;
    /**
     * Set from PowerManager in initBackgroundServices and read by CheckForeground.isInForeground
     * and postForegroundCheck. It stays false if that setup fails.
     */
    public static volatile boolean screenOn = false;
    public static AdsHolder appState;
    public static String countryCode = "98";
    public static boolean configured;
    public static boolean created;
    /**
     * A fixed pool with one thread per reported processor. startApp submits its four init jobs
     * here, so they may run at the same time and in any order.
     */
    public static ExecutorService taskExecutor =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public static ExecutorService secondaryExecutor =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public SparseArray<DownloadTask> dialogs;
    public static Runnable screenCheckTask;
    /**
     * Holds the method reference so postForegroundCheck can post the same runnable again each
     * second.
     */
    public Runnable foregroundCheck;
    public SparseArray<RecyclerView.ViewHolder> viewHolders;
    public SparseArray<RecyclerView.ViewHolder> uploadHolders;
    public static Map<Integer, File> fileCache = new HashMap<>();
    public static Gson jobQueue;

    public static boolean initialized;

    public static int pendingCount;

    /**
     * The field is cleared only after a successful dismiss. If dismiss throws, the exception is
     * dropped and the field keeps the dialog.
     */
    public static void dismissDialog() {
        if (progressDialog == null) {
            return;
        }
        try {
            progressDialog.dismiss();
            progressDialog = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * Lazily built once under the class lock, with memory and disk caching both off. The field is
     * volatile.
     */
    public static BindingContext getImageLoader() {
        if (imageConfig == null) {
            synchronized (SmsApp.class) {
                if (imageConfig == null) {
                    TaskBuilder builder = BindingContext.builder();
                    builder.setMemoryCache(false);
                    builder.setDiskCache(false);
                    imageConfig = builder.build();
                }
            }
        }
        return imageConfig;
    }

    public static int getPrimaryColor() {
        return ThemeColors.getColor("primaryColor");
    }

    public static int getAccentColor() {
        return ThemeColors.getColor("accentColor");
    }

    /**
     * Built on the first call that finds the field null, with no lock. The result only includes
     * fields that carry the Expose annotation and leaves HTML characters unescaped.
     */
    public static Gson getJobQueue() {
        if (jobQueue == null) {
            SerializerBuilder configurator = new SerializerBuilder();
            configurator.excludeFieldsWithoutExposeAnnotation();
            configurator.disableHtmlEscaping();
            jobQueue = configurator.create();
        }
        return jobQueue;
    }


    /**
     * Returns the same object as getImageLoader, so subscribers and postEvent share one instance.
     */
    public static BindingContext getBus() {
        return getImageLoader();
    }

    public static SmsApp getInstance() {
        return instance;
    }

    /**
     * Runs on taskExecutor from startAccount. Any failure goes to AppUtils.handleError instead of
     * escaping the pool thread.
     */
    private void configureJobQueue(int accountId) {
        try {
            JobManagerProvider.getInstance(accountId).configure(new Configuration.Builder(getApplicationContext()));
        } catch (Exception e) {
            AppUtils.handleError(e);
        }
    }

    /**
     * Runs about once a second on timerQueue. It refreshes on the UI thread only when
     * autoNightType is 1 and the screen is on, then re-posts itself regardless, so the loop never
     * ends once initBackgroundServices starts it.
     */
    private void postForegroundCheck() {
        if (ThemeColors.autoNightType == 1 &&
                screenOn) {
            AppUtils.runOnUiThread(MainTasks.refreshTask);
        }
        AppExecutors.timerQueue.postDelayed(foregroundCheck, 1000L);
    }

    private void initEnvironment() {
        AccountSession.getSelectedAccountIndex();

        try {
            mediaPath = getExternalFilesDir(null) + File.separator + "Media" + File.separator;
        } catch (Exception e) {
            AppUtils.handleError(e);
        }

        // The ABI names are joined into one lowercase string. For example, "x86_64" sets the
        // low-end flag, "arm64-v8a,armeabi-v7a" does not, and an empty list leaves the flag as it
        // was.
        String abi = TextUtils.join(",", Version.getCpuAbis()).toLowerCase();
        if (!TextUtils.isEmpty(abi) &&
                (!abi.toLowerCase().contains("arm") || abi.toLowerCase().contains("x86"))) {
            isLowEndDevice = true;
        }

        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        appState = new AdsHolder();

        CertificateManager.getInstance().loadCertificates();
        // String concatenation turns a null external directory into the text "null". filesPath and
        // storageFolderPath then share the same path.
        mediaPath = getExternalFilesDir(null) +
                File.separator + "Media" + File.separator;
        filesPath = mediaPath;
        storageFolderPath = mediaPath;
    }

    /**
     * Matches Build.MODEL in lowercase, so "GT-P5200" hits the "gt-p5200" entry.
     */
    private void initDeviceSettings() {
        HashSet<String> lowEndDevices = new HashSet<>();
        lowEndDevices.add("p01y");
        lowEndDevices.add("p01v");
        lowEndDevices.add("asus_z00ad");
        lowEndDevices.add("gt-p5200");

        if (lowEndDevices.contains(Build.MODEL.toLowerCase())) {
            isLowEndDevice = true;
        }

        ThemeColors.setTheme(ThemeColors.getCurrentTheme(), false);
        // Runs on the taskExecutor thread, so App Center starts after theme setup and not during
        // onCreate.
        initCrashReporting();
    }

    private void initBackgroundServices() {
        // A positive value lowers the priority of this pool thread, and the lowered priority stays
        // for any later task that reuses the thread.
        android.os.Process.setThreadPriority(9);

        ReceiverManager.getInstance().registerScreenReceiver();

        try {

            UploadService.NAMESPACE = "im.medad.messenger";
            UploadService.UPLOAD_POOL_SIZE = 10;
            UploadService.BACKOFF_MULTIPLIER = 2;
            // The later assignment wins, so the pool size in effect is 1.
            UploadService.UPLOAD_POOL_SIZE = 1;

            UploadService.HTTP_STACK = new OkHttpStack(new OkHttpClient().newBuilder().build());

            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                // isInteractive is used from API 20 on, and older devices fall back to isScreenOn.
                // Any failure in this block is only printed, so screenOn keeps its previous value.
                screenOn =  Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.initPlatform();


        // Assigned before the first post because postForegroundCheck re-posts this same field.
        foregroundCheck = SmsApp.this::postForegroundCheck;
        AppExecutors.timerQueue.post(foregroundCheck);

        appStartTask = CacheCleanupTask.INSTANCE;
        AppExecutors.mainQueue.post(appStartTask);
    }


    /**
     * Events for any account other than the selected one are dropped, not queued.
     */
    public static void postEventIfActive(int accountId, Object event) {
        if (accountId == AccountSession.getSelectedAccountIndex()) {
            getImageLoader().post(event);
        }
    }


    public static void postEvent(Object event) {
        getImageLoader().post(event);
    }

    /** Every channel is the app's one event bus (EventChannel.MAIN). */
    public static void postEvent(unnamed.EventChannel channel, Object event) {
        postEvent(event);
    }


    /**
     * Removes the checkTask that CheckForeground posts 500 ms after the first start, if it has not
     * run yet.
     */
    public void cancelPendingTasks() {
        try {
            AppExecutors.mainQueue.cancel(ForegroundTasks.checkTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the App Center key by matching the build flavor against a fixed list, keeping the
     * default key when nothing matches. It installs the crash listener before App Center starts,
     * so crashes after start get the attachment.
     */
    public final void initCrashReporting() {
        String logUrl = ApiConfig.DEFAULT_KEY;
        if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "gap")) {
            logUrl = ApiConfig.GAP_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "gap_google_play")) {
            logUrl = ApiConfig.GAP_GOOGLE_PLAY_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "cafe_bazaar")) {
            logUrl = ApiConfig.CAFE_BAZAAR_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "gap_test")) {
            logUrl = ApiConfig.GAP_TEST_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "sapnamsg")) {
            logUrl = ApiConfig.SAPNAMSG_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "gap_organizational")) {
            logUrl = ApiConfig.GAP_ORGANIZATIONAL_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "medad")) {
            logUrl = ApiConfig.MEDAD_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "medad_cafe_bazaar")) {
            logUrl = ApiConfig.MEDAD_CAFE_BAZAAR_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "riphone")) {
                logUrl = ApiConfig.RIPHONE_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "vida")) {
            logUrl = ApiConfig.VIDA_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "vida_google_play")) {
            logUrl = ApiConfig.VIDA_GOOGLE_PLAY_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "winteam")) {
            logUrl = ApiConfig.WINTEAM_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "winteam_google_play")) {
            logUrl = ApiConfig.WINTEAM_GOOGLE_PLAY_KEY;
        } else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "nasimrezvan")) {
            logUrl = ApiConfig.NASIMREZVAN_KEY;
        }
        else if (StringHelpers.equalsHelper(AppConfig.getInstance().getFlavor(), "nasimrezvan_google_play")) {
            logUrl = ApiConfig.NASIMREZVAN_GOOGLE_PLAY_KEY;
        }

        com.microsoft.appcenter.crashes.Crashes.setListener(new ErrorAttachmentProvider() {
            @Override
            public Iterable<ErrorAttachment> getAttachments(CrashReport report) {
                StringBuilder logBuilder = new StringBuilder();
                // Builds the attachment from the user name and phone, account 0's id and mobile,
                // the current user summary unless that id is -2, and the recent log lines. An
                // exception keeps whatever was appended before it.
                try {
                    logBuilder.append(userName)
                            .append(" , ")
                            .append(userPhone)
                            .append("\n")
                            .append(AccountSession.getInstance(0).getUserId())
                            .append(" , ").append(AccountSession.getInstance(0).getMobile());

                    if (AccountSession.getInstance(0).getUserId() != -2) {
                        logBuilder.append(AccountSession.getInstance(0).getMobile()).append("\n")
                                .append(ContactsController.getInstance(0).getCurrentUser().getSummary());
                    }

                    logBuilder.append("\n").append(TextUtils.join(", ", recentLogs));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String logText = logBuilder.toString();

                // The text is encoded with the attachment's own charset and sent as plain text.
                byte[] bytes = (logText == null ? "" : logText).getBytes(ErrorAttachment.charset);
                ErrorAttachment errorAttachment = new ErrorAttachment();
                errorAttachment.content = bytes;
                errorAttachment.fileName = "log_detail.txt";
                errorAttachment.contentType = "text/plain";

                return Arrays.asList(errorAttachment, null);
            }
        });
        AppCenter.start(this, logUrl, Analytics.class, Crashes.class);
    }


    /**
     * Created on first access and reused afterwards.
     */
    public SparseArray<DownloadTask> getDialogs() {
        if (dialogs == null) {
            dialogs = new SparseArray<>();
        }
        return dialogs;
    }

    /**
     * accountId must be 0 to 2, or the array access throws. Each queue is created once with 7 as
     * its constructor argument.
     */
    public BoundedArrayList<MessageModel> getMessageQueue(int accountId) {
        if (messageQueues[accountId] == null) {
            messageQueues[accountId] = new BoundedArrayList<>(7);
        }
        return messageQueues[accountId];
    }

    /**
     * The view holders of cells whose download is running, by download id.
     */
    public SparseArray<RecyclerView.ViewHolder> getDownloadHolders() {
        if (viewHolders == null) {
            viewHolders = new SparseArray<>();
        }
        return viewHolders;
    }

    /**
     * Removes from the same map getDownloadHolders returns. It does nothing if that map was never
     * created.
     */
    public void removeViewHolder(int messageId) {
        if (viewHolders != null) {
            viewHolders.remove(messageId);
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            appContext = LocaleHelper.getInstance().updateLocale(appContext);
            AppUtils.applyConfiguration(newConfig);
            AppUtils.checkDisplaySize(appContext, newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        created = true;

        appContext = getApplicationContext();
        mainHandler = new Handler(getApplicationContext().getMainLooper());
        instance = this;
        application = this;

        appContext = LocaleHelper.getInstance().updateLocale(appContext);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(CheckForeground.getInstance());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * The account's database is cleared, then the session refreshed and default rooms inserted,
     * for every slot whether logged in or not.
     */
    public void startAccount(int accountId) {

        ChatDatabase.clearAccount(accountId);
        AccountSession.getInstance(accountId).refreshSession();
        ChatRoomRegistry.getInstance(accountId).insertDefaults();

        if (AccountSession.getInstance(accountId).isLoggedIn()) {

            // The room id limit is set to the number of entries in a string array resource.
            ChatRoomRegistry.getInstance(accountId).setMaxId(LocaleHelper.getStringArray(R.array.attackMessageTitle).length);

            ChatBlacklist.getInstance(accountId).loadBlacklist(true);
            // Job manager setup is moved to taskExecutor, so the rest of this method does not wait
            // for it.
            taskExecutor.execute(() -> configureJobQueue(accountId));
            ChatroomNotifier.getInstance(accountId).setEnabled(true);

            NotificationController.getInstance(accountId).createChannelsAsync(true);

            // An AccountStartTask is posted only when a non-empty auth token exists.
            if (!TextUtils.isEmpty(AccountSession.getInstance(accountId).getAuthToken())) {
                AppExecutors.getInstance().post(new AccountStartTask(accountId));
            }
        }
    }

    @SuppressLint("UnsafeExperimentalUsageWarning")
    public void startApp() {
        if (initialized) {
            return;
        }

        initialized = true;

        // These jobs are only submitted, and the calling thread continues. startAccount can
        // therefore run before initEnvironment has set mediaPath.
        taskExecutor.execute(this::initEnvironment);
        taskExecutor.execute(AdsInitializer.INSTANCE);
        taskExecutor.execute(this::initDeviceSettings);

        taskExecutor.execute(this::initBackgroundServices);

        cancelPendingTasks();
        AccountSettings.loadGlobalSettings();
        FontManager.getInstance().loadFonts();

        for (int i = 0; i < 3; i++) {
            startAccount(i);
        }

        ReceiverManager.getInstance().registerNetworkReceivers();
    }

    /**
     * Runs at most once, and never after startApp. startApp does not check configured, so it can
     * still run after this method.
     */
    public void reloadAccounts() {
        if (configured || initialized) {
            return;
        }
        configured = true;

        AccountSettings.loadGlobalSettings();

        for (int i = 0; i < 3; ++i) {

            AccountSession.getInstance(i).refreshSession();

            // Only logged-in accounts get a job manager. Failures are printed and reported, and
            // the loop moves on to the next slot.
            if (AccountSession.getInstance(i).isLoggedIn()) {
                try {
                    JobManagerProvider.getInstance(i).configure(new Configuration.Builder(getApplicationContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.handleError(e);
                }
            }
        }
    }
}
