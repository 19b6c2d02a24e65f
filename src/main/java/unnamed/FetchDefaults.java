/*
 * Collects shared default values for a download manager: status filters, priority, network type,
 * notification filter, sort order and enqueue mode, plus ready-made downloader, task listener and
 * logger instances.
 */
package unnamed;

import com.tonyodev.fetch2.Status;

public final class FetchDefaults {

    public static final StatusFilter DEFAULT_STATUS_FILTER = StatusFilter.ALL;

    public static final StatusFilter DEFAULT_GLOBAL_STATUS_FILTER = StatusFilter.GLOBAL_OFF;

    public static final Priority DEFAULT_PRIORITY = Priority.NORMAL;

    public static final DownloadEvent DEFAULT_NETWORK_TYPE = DownloadEvent.NONE;

    public static final Status DEFAULT_NOTIFICATION_FILTER = Status.NONE;

    public static final SortOrder DEFAULT_SORT_ORDER = SortOrder.ASC;

    public static final EnqueueAction DEFAULT_UPDATE_MODE = EnqueueAction.UPDATE_ACCORDINGLY;

    /**
     * The instances below are built once when the class loads and are shared by every reader of
     * these constants; the downloader is created in sequential concurrency mode.
     */
    public static final Downloader<?, ?> EMPTY_DATABASE = new OkHttpDownloader(null, Downloader.DownloadConcurrency.SEQUENTIAL);

    public static final TaskListener inputBuilder = new EmptyTaskListener(null, 0L, 3);

    public static final LogSink logger = new FetchLogger(false, "fetch2");
}
