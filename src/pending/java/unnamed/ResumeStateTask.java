/*
 * Copies the sync manager's token and storage size into its download database. In between, when
 * the database is enabled, it rechecks each task whose uploader is the same object as the
 * database's own uploader.
 */
package unnamed;

public class ResumeStateTask implements Runnable {
	public final SyncManager store;

	public ResumeStateTask(final SyncManager store) {
		this.store = store;
	}

	@Override
	public void run() {

		SyncManager trackedObjectStore = store;

		DownloadDatabase downloadDatabase = (DownloadDatabase) trackedObjectStore.database;

		// The token is copied before the pending checks, so checkPending runs with the current
		// token.
		downloadDatabase.token = trackedObjectStore.token;
		if (downloadDatabase.enabled) {
			for (DownloadDatabase.Task2 download : downloadDatabase.tasks.values()) {
				if (download.uploader == downloadDatabase.uploader)
					downloadDatabase.checkPending(download);
			}
		}
		downloadDatabase.setStorageSize(trackedObjectStore.storageSize);
	}
}
