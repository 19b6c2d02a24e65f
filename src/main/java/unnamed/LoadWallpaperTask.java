/*
 * Moves the wallpaper asset through its download life cycle and saves the updated asset list. An
 * extracted asset goes back to pending when the wallpapers are missing, or when a stored version
 * code below 704 sees a version mismatch. A completed download is extracted. A pending asset
 * either starts a new download or asks for the state of its existing one.
 */
package unnamed;

import com.pelbenix.messenger.view.DownloadManager;

import java.io.File;

public final class LoadWallpaperTask implements Runnable {
	public final AssetUtils downloader;

	@Override
	public final void run() {
		try {
			final AssetUtils.AssetDownloadDataModel wallpaperData = this.downloader.assets[this.downloader.statusFailed];

			if (wallpaperData.status == AssetUtils.DownloadStatus.EXTRACTED_ZIP) {
				// An extracted asset is downloaded again while the wallpapers folder is missing.
				if (!this.downloader.isWallpapersDownloaded()) {
					wallpaperData.status = AssetUtils.DownloadStatus.PENDING;
				} else {
					if (PrefsManager.getInstance().getInt(" VERSIONCODE", 0) < 704) {
						if (wallpaperData.version != this.downloader.wallpapersVersion) {
							wallpaperData.status = AssetUtils.DownloadStatus.PENDING;
						} else {
							// Nothing changed, so the method returns before saving the asset list.
							return;
						}
					} else {
						return;
					}
				}
			} else if (wallpaperData.status == AssetUtils.DownloadStatus.COMPLETED_DOWNLOAD) {
				AssetUtils.extractAsset(this.downloader, wallpaperData);
			}

			if (wallpaperData.status == AssetUtils.DownloadStatus.PENDING) {
				// -1 means no download was ever scheduled. The zip is named <type>.zip inside the
				// assets directory.
				if (wallpaperData.downloadId == -1) {
					final File destination = new File(this.downloader.getAssetsDir(), wallpaperData.typeFile.getType() + ".zip");
					final DownloadManager.Builder builder = new DownloadManager.Builder(-1, wallpaperData.urlDownload, destination);
					builder.setHighPriority();
					builder.request.autoRetryMaxAttempts = 3;
					// The returned id is stored so the next run queries this download instead of
					// starting another.
					wallpaperData.downloadId = DownloadManager.getInstance().updateDownload(builder);
				} else {
					DownloadManager.getInstance().requestDownloadInfo(wallpaperData.downloadId, new DownloadManager.DownloadCallback() {
						@Override
						public void onDownloadInfo(DownloadInformation downloadInfo) {
							{
								if (downloadInfo != null) {
									downloader.handleDownloadInformation(downloadInfo, true);
								}
							}
						}
					});
				}
			}
			// Runs on every path that did not return early, so status and download id changes
			// persist as JSON under AssetFiles.
			PermanentPrefs.getInstance().put("AssetFiles", this.downloader.gson.toJson(this.downloader.assets));
		} catch (Exception e) {
			// Any failure, including an index outside the assets array, is logged and not
			// rethrown.
			AppUtils.logException(new Exception("AssetUtils -> startDownloadWallpapers -> ", e));
		}
	}

	public LoadWallpaperTask(AssetUtils assetUtils) {
		this.downloader = assetUtils;
	}
}
