/*
 * Moves the fonts asset one step on from its saved status. An extracted zip whose fonts are
 * present posts FontsDownloadedEvent and stops, otherwise it goes back to PENDING; a completed
 * download is extracted. A PENDING asset without a download gets a new high-priority one with
 * three retries, and one with a download id has that download's info fetched and handed to
 * AssetUtils. The asset list is then saved as JSON, and any exception is logged rather than
 * thrown.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.view.DownloadManager;

import java.io.File;

/**
 * Moves the fonts asset through its extract and download steps, then saves the asset list.
 */
public final class AssetLoadTask implements Runnable {
    public final AssetUtils downloader;

    public AssetLoadTask(AssetUtils assetUtils) {
        this.downloader = assetUtils;
    }

    @Override
    public final void run() {
        try {
            AssetUtils.AssetDownloadDataModel fonts = null;
            // The loop does not break, so if more than one asset is of type Fonts the last one is
            // used.
            for (AssetUtils.AssetDownloadDataModel asset : downloader.assets) {
                if (asset.typeFile == AssetUtils.AssetType.Fonts) {
                    fonts = asset;
                }
            }
            if (fonts == null) {
                return;
            }
            if (fonts.status == AssetUtils.DownloadStatus.EXTRACTED_ZIP) {
                if (downloader.isFontsDownloaded()) {
                    SmsApp.getImageLoader().post(new FontsDownloadedEvent());
                    return;
                }
                // Resetting here lets the PENDING branch below queue a fresh download in this same
                // run.
                fonts.status = AssetUtils.DownloadStatus.PENDING;
            } else if (fonts.status == AssetUtils.DownloadStatus.COMPLETED_DOWNLOAD) {
                AssetUtils.extractAsset(downloader, fonts);
            }
            // The status is read again here, after any extraction above.
            if (fonts.status == AssetUtils.DownloadStatus.PENDING) {
                // -1 means no download is queued yet; the id returned by updateDownload is stored
                // so a later run asks for that download's info instead of queueing another.
                if (fonts.downloadId == -1) {
                    File destination = new File(downloader.getAssetsDir(), fonts.typeFile.getType() + ".zip");
                    DownloadManager.Builder builder = new DownloadManager.Builder(-1, fonts.urlDownload, destination);
                    builder.setHighPriority();
                    builder.request.autoRetryMaxAttempts = 3;
                    fonts.downloadId = DownloadManager.getInstance().updateDownload(builder);
                } else {
                    DownloadManager.getInstance().requestDownloadInfo(fonts.downloadId, new DownloadManager.DownloadCallback() {
                        @Override
                        public void onDownloadInfo(DownloadInformation downloadInfo) {
                            if (downloadInfo != null) {
                                downloader.handleDownloadInformation(downloadInfo, true);
                            }
                        }
                    });
                }
            }
            // Reached on every path except the two early returns, so the status and downloadId
            // changes made above are saved.
            PermanentPrefs.getInstance().put("AssetFiles", downloader.gson.toJson(downloader.assets));
        } catch (Exception e) {
            AppUtils.logException(new Exception("AssetUtils -> startDownloadFonts -> ", e));
        }
    }
}
