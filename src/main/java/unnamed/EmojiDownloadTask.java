/*
 * Advances the first entry of AssetUtils.assets through its download states. An extracted pack
 * that isEmojiAppleDownloaded rejects is reset to PENDING. So is an extracted pack whose version
 * differs from the expected one when the stored version code is below 704. A fully downloaded pack
 * is extracted. A PENDING pack with no download id gets a new high-priority download into the
 * assets directory, while one already queued has its download info requested and handed back to
 * AssetUtils. The asset list is then saved as JSON, and failures are logged instead of thrown.
 */
package unnamed;

import com.pelbenix.messenger.view.DownloadManager;

import java.io.File;

public final class EmojiDownloadTask implements Runnable {
    public final AssetUtils downloader;

    public EmojiDownloadTask(AssetUtils assetUtils) {
        this.downloader = assetUtils;
    }

    @Override
    public final void run() {
        try {
            AssetUtils assetUtils = this.downloader;
            AssetUtils.AssetDownloadDataModel[] assetDownloadDataModelArr = assetUtils.assets;
            // Only index 0 is handled. An empty asset array throws here, and the exception is
            // caught and logged below.
            AssetUtils.AssetDownloadDataModel assetDownloadDataModel = assetDownloadDataModelArr[0];
            if (assetDownloadDataModel.status == AssetUtils.DownloadStatus.EXTRACTED_ZIP) {
                if (!assetUtils.isEmojiAppleDownloaded()) {
                    assetDownloadDataModel.status = AssetUtils.DownloadStatus.PENDING;
                } else {
                    // With a stored version code of at least 704, the version comparison is
                    // skipped and any extracted pack counts as ready. These early returns also
                    // skip saving the asset list.
                    if (PrefsManager.getInstance().getInt(" VERSIONCODE", 0) >= 704) {
                        AssetUtils assetUtils2 = this.downloader;
                        assetUtils2.logger.postDelayed(new AssetsReadyRunnable(assetUtils2), 0L);
                        return;
                    }
                    AssetUtils assetUtils3 = this.downloader;
                    if (assetDownloadDataModel.version == assetUtils3.emojiAppleVersion) {
                        assetUtils3.logger.postDelayed(new AssetsReadyRunnable(assetUtils3), 0L);
                        return;
                    }
                    assetDownloadDataModel.status = AssetUtils.DownloadStatus.PENDING;
                }
            } else if (assetDownloadDataModel.status == AssetUtils.DownloadStatus.COMPLETED_DOWNLOAD) {
                // This branch is reached only for a finished download. The status is read again
                // below, so this run queues nothing unless the entry ends up PENDING.
                AssetUtils.extractAsset(assetUtils, assetDownloadDataModel);
            }
            if (assetDownloadDataModel.status == AssetUtils.DownloadStatus.PENDING) {
                // -1 means no download has been queued yet
                if (assetDownloadDataModel.downloadId == -1) {
                    // The zip is named after the asset's type; for example, a type "x" gives x.zip
                    // in the assets directory.
                    File file = new File(this.downloader.getAssetsDir(), assetDownloadDataModel.typeFile.getType() + ".zip");
                    DownloadManager downloadManagerObject = DownloadManager.getInstance();
                    DownloadManager.Builder builder = new DownloadManager.Builder(-1, assetDownloadDataModel.urlDownload, file);
                    builder.setHighPriority();
                    com.tonyodev.fetch2.Request request = builder.request;
                    request.priority = Priority.HIGH;
                    // The request is tuned directly to HIGH priority with up to three automatic
                    // retries. The returned id is stored, so the next run polls that download
                    // instead of queueing a new one.
                    request.autoRetryMaxAttempts = 3;
                    assetDownloadDataModel.downloadId = downloadManagerObject.updateDownload(builder);
                } else {
                    DownloadManager.getInstance().requestDownloadInfo(assetDownloadDataModel.downloadId, new DownloadManager.DownloadCallback() {
                        @Override
                        public final void onDownloadInfo(DownloadInformation downloadInfo) {
                            if (downloadInfo != null) {
                                // Null info is ignored. Otherwise AssetUtils processes it, with
                                // true as the second argument.
                                EmojiDownloadTask.this.downloader.handleDownloadInformation(downloadInfo, true);
                            }
                        }
                    });
                }
            }
            // The updated status and downloadId are persisted under "AssetFiles" using the
            // AssetUtils Gson instance.
            PermanentPrefs.getInstance().put("AssetFiles", this.downloader.gson.toJson(this.downloader.assets));
        } catch (Exception e) {
            AppUtils.logException(new Exception("AssetUtils -> startDownloadEmojiApple -> ", e));
        }
    }
}
