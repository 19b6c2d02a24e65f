/*
 * Reacts to the buttons of a download progress view for the gallery item shown in a preview
 * fragment. onDownload queues a download of the item's url to its path under the current account
 * and stores the returned id on the item. onCancel cancels the download with that stored id.
 * onOpen starts the video player activity on the item's path. Attach and dismiss do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.pelbenix.messenger.activity.ExoplayerActivity;
import com.pelbenix.messenger.view.DownloadManager;
import com.pelbenix.messenger.view.ProgressDownload;

public class GalleryDownloadCallback implements ProgressDownload.DownloadListener {
  private final GalleryImagePreviewFragment galleryHolder;

  public GalleryDownloadCallback(GalleryImagePreviewFragment fragment) {
    this.galleryHolder = fragment;
  }

  @Override
  public void onAttach() {
  }

  @Override
  public void onCancel() {
    GalleryManager.Companion.getInstance(BaseFragment.accountId);
    MediaItem2 gallery = this.galleryHolder.model;
    Preconditions2.checkNotNullParameter(gallery, "gallery");
    DownloadManager companion = DownloadManager.placeholder;
    DownloadManager placeholder = DownloadManager.getInstance();
    int i = gallery.downloadId;
    // Cancels by the id that onDownload saved on the item, so a cancel before any download was
    // queued uses whatever value the field holds.
    placeholder.downloader.cancel(i);
  }

  @Override
  public void onDismiss() {
  }

  @Override
  public void onDownload() {
    MediaManager.mediaLoaded = false;
    GalleryManager manager = GalleryManager.Companion.getInstance(BaseFragment.accountId);
    MediaItem2 gallery = this.galleryHolder.model;
    Preconditions2.checkNotNullParameter(gallery, "gallery");
    DownloadManager companion = DownloadManager.placeholder;
    DownloadManager downloadManager = DownloadManager.getInstance();
    com.pelbenix.messenger.view.DownloadManager.Builder items = new com.pelbenix.messenger.view.DownloadManager.Builder(manager.getAccountId(), gallery.url, gallery.path);
    String id = gallery.rowId;
    Preconditions2.checkNotNullExpressionValue(id, "gallery._id");
    Preconditions2.checkNotNullParameter(id, "id");
    items.dataTag = new DownloadManager.Builder.DataTAGDownloadManager(id);
    // The download is queued with identifier 1 (a gallery download) and tagged with the row id so the result can be
    // matched to the item.
    items.request.identifier = 1L;
    // The id returned by the manager is kept on the item so that onCancel can cancel this download
    // later.
    gallery.downloadId = downloadManager.updateDownload(items);
    // Posts a task with no delay to the UI thread, carrying the gallery manager and the updated
    // item.
    AppUtils.runOnUIThread(new ModelUpdateTask(manager, gallery), 0L);
  }

  @Override
  public void onOpen() {
    try {
      // While the camera reports available, opening is skipped and no activity starts.
      if (LiveStreamController.getInstance().isCameraAvailable()) {
        return;
      }
      // The player receives the current account as an extra and the item's path, parsed as the
      // data uri. overridePendingTransition(0, 0) then suppresses the open animation.
      this.galleryHolder.startActivity(new Intent(this.galleryHolder.activity, ExoplayerActivity.class).putExtra("currentAccount", BaseFragment.accountId).setData(Uri.parse(this.galleryHolder.model.path)));
      this.galleryHolder.activity.overridePendingTransition(0, 0);
    } catch (Exception e) {
      // Any exception while starting the player, for example from a null path passed to Uri.parse,
      // ends in a toast instead of a crash.
      AppUtils.showToast(this.galleryHolder.activity, "msgVideo");
    }
  }
}
