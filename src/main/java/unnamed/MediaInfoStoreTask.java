package unnamed;

/**
 * Stores one media entry in the account's database, passing whether it has a URL.
 */
public final class MediaInfoStoreTask implements Runnable {
	public final CallNotificationManager sender;

	public final MediaInfo message;

	public MediaInfoStoreTask(CallNotificationManager sender, MediaInfo store) {
		this.sender = sender;
		this.message = store;
	}

	@Override
	public final void run() {
		CallNotificationManager sender = this.sender;
		MediaInfo store = this.message;
		ChatDatabase.getInstance(sender.accountId).storeMedia(store, store.hasUrl(), false);
	}
}
