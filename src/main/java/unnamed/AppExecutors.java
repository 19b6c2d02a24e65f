/*
 * Holds the app's shared task threads as static fields, so any class can post work to a named
 * CallThread instead of creating its own. Threads are created in the field initializers and in the
 * static block. The static block then points many alias fields at those same instances, so for
 * example databaseQueue, storageQueue and getDbThread() all reach one thread object. mainThread is
 * the one field that is not a CallThread; it wraps the Android main looper.
 */
package unnamed;

public class AppExecutors {
    /**
     * Not assigned anywhere in this class, so it stays null unless other code sets it.
     */
    public static volatile CallThread fallbackThread;
    /**
     * Created during class initialization, so these threads exist as soon as any field or getter
     * of this class is first used.
     */
    public static volatile CallThread chatroomThread = new CallThread("ChatroomControllerThread");
    public static volatile CallThread messageThread = new CallThread("MessageControllerThread");
    public static volatile CallThread connectionThread = new CallThread("connectionControllerThread");
    public static volatile CallThread commandThread = new CallThread("commandControllerThread");
    public static volatile CallThread dbThread = new CallThread("dbThread");
    public static volatile CallThread messageDbThread = new CallThread("messageDbThread");
    public static volatile CallThread globalTaskQueue = new CallThread("globalTask");
    public static volatile CallThread openGraphQueue = new CallThread("openGraphQueue");
    /**
     * Assigned in the static block below, which runs after the field initializers above in textual
     * order.
     */
    public static volatile CallThread logQueue;
    public static volatile CallThread stageQueue;
    public static volatile CallThread fileLoaderQueue;
    public static volatile CallThread badgeQueue;
    public static volatile CallThread uploadGalleryQueue;
    public static volatile CallThread stickerQueue;
    public static volatile CallThread contactQueue;
    public static volatile CallThread contactDbQueue;
    public static volatile CallThread liveStreamQueue;
    public static volatile CallThread receiveMessageQueue;

    /**
     * Apart from mainThread, the fields from here down get no thread of their own; the static
     * block points each at one of the threads created above.
     */
    public static volatile CallThread globalQueue;
    /** Runs its tasks on the app's main thread. */
    public static final android.os.Handler mainThread = new android.os.Handler(android.os.Looper.getMainLooper());
    public static volatile CallThread backgroundQueue;
    public static volatile CallThread backgroundThread;
    public static volatile CallThread backgroundExecutor;
    public static volatile CallThread workerThread;
    public static volatile CallThread queue;
    public static volatile CallThread instance;
    public static volatile CallThread executor;
    public static volatile CallThread scheduler;
    public static volatile CallThread mainQueue;
    public static volatile CallThread timerQueue;
    public static volatile CallThread storageQueue;
    public static volatile CallThread databaseQueue;
    public static volatile CallThread connectionQueue;
    public static volatile CallThread commandQueue;
    public static volatile CallThread messageQueue;
    public static volatile CallThread messagesQueue;
    public static volatile CallThread sendQueue;
    public static volatile CallThread primaryQueue;
    public static volatile CallThread secondaryQueue;
    public static volatile CallThread uploadQueue;
    public static volatile CallThread progressQueue;
    public static volatile CallThread contactsQueue;
    public static volatile CallThread networkThread;
    public static volatile CallThread networkExecutor;
    public static volatile CallThread locationQueue;
    public static volatile CallThread notificationQueue;
    public static volatile CallThread searchQueue;

    static {
        // the emoji and ad id threads are created without being kept in a field
        new CallThread("emojiQueue");
        // Each thread is created only once, when the class is initialized.
        logQueue = new CallThread("logTask");
        stageQueue = new CallThread("stageTask");
        fileLoaderQueue = new CallThread("FileLoader");
        badgeQueue = new CallThread("badgeThread");
        uploadGalleryQueue = new CallThread("UploadGallery");
        new CallThread("GetAdId");
        stickerQueue = new CallThread("StickerQueue");
        contactQueue = new CallThread("ContactQueue");
        contactDbQueue = new CallThread("ContactDbQueue");
        liveStreamQueue = new CallThread("liveStreamTask");
        receiveMessageQueue = new CallThread("receiveMessageQueue");
        // Aliases are assigned only after every target exists. stageQueue, uploadGalleryQueue and
        // contactQueue get their values just above, so moving these lines before them would copy
        // null into the aliases.
        globalQueue = globalTaskQueue;
        backgroundQueue = stageQueue;
        backgroundThread = stageQueue;
        backgroundExecutor = stageQueue;
        workerThread = stageQueue;
        queue = globalTaskQueue;
        instance = globalTaskQueue;
        executor = globalTaskQueue;
        scheduler = globalTaskQueue;
        mainQueue = globalTaskQueue;
        timerQueue = stageQueue;
        storageQueue = dbThread;
        databaseQueue = dbThread;
        connectionQueue = connectionThread;
        commandQueue = commandThread;
        messageQueue = messageThread;
        messagesQueue = messageThread;
        sendQueue = messageThread;
        primaryQueue = commandThread;
        secondaryQueue = globalTaskQueue;
        uploadQueue = uploadGalleryQueue;
        progressQueue = uploadGalleryQueue;
        contactsQueue = contactQueue;
        networkThread = globalTaskQueue;
        networkExecutor = globalTaskQueue;
        locationQueue = globalTaskQueue;
        notificationQueue = globalTaskQueue;
        searchQueue = globalTaskQueue;
    }

    /**
     * Returns the global task thread, the same object that queue, instance, executor, scheduler
     * and several other aliases hold.
     */
    public static CallThread getInstance() {
        return globalTaskQueue;
    }

    /**
     * Returns the database thread, which storageQueue and databaseQueue also hold.
     */
    public static CallThread getDbThread() {
        return dbThread;
    }
}
