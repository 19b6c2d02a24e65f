/*
 * Finishes a completed media download. It picks the message the download belongs to, marks it
 * downloaded with a file uri, and passes that state to the open chat, the message controller and
 * the player's playlist. It may then replay that message if it is the current voice message and
 * removes its id from the app's pending ids. For images and videos it queues a save of the file
 * when mobile auto-download is on.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.io.File;

public final class MediaDownloadTask implements Runnable {
	public final VoiceMessagePlayer.ChatListenerAdapter downloader;
	public final DownloadTask request;

	@Override
	public final void run() {
		VoiceMessagePlayer.ChatListenerAdapter downloader = this.downloader;
		DownloadTask request = this.request;
		// The request's attachment is used when it is a MessageModel. Otherwise the player's
		// current message is used, and a null message ends the task.
		MessageModel message = (request.attachment == null || !(request.attachment instanceof MessageModel)) ? downloader.player.getCurrentMessage() : (MessageModel) request.attachment;
		if (message == null) {
			return;
		}
		// Removal from the download queue happens before the isDownloaded check, so a repeat run
		// only clears the queue entry.
		downloader.player.downloadQueue.removeDownload(message);
		if (!message.isDownloaded) {
			message.isDownloaded = true;
			message.uri = "file://" + request.getFile().getPath();
			if (message.uri.endsWith("temp")) {
				message.uri = message.uri.substring(0, message.uri.length() - 4);
				AppUtils.renameFile(request.getFile().getParent(), request.fileInfo.filename, request.fileInfo.filename.substring(0, request.fileInfo.filename.length() - 4));
			}
			// The completion event is posted only when the open chatroom's id equals the message's
			// to field.
			if (ChatroomManager.getInstance(message.currentAccount).currentChatroomId == message.to) {
				SmsApp.postEventIfActive(message.currentAccount, new MessageEntry(message.downloadId, VoiceMessagePlayer.DownloadStatus.completed));
			}
			MessageController.getInstance(message.currentAccount).notifyDownloadState(message.to, message.uri, message.downloadId);
			VoiceMessagePlayer player = downloader.player;
			int downloadId = message.downloadId;
			String uri = message.uri;
			// Every playlist entry carrying the same downloadId gets the flag and the new uri.
			// This is done while holding the lock on the playlist list.
			synchronized (player.playlist) {
				int size = player.playlist.size();
				for (int index = 0; index < size; index++) {
					if (player.playlist.get(index).downloadId == downloadId) {
						player.playlist.get(index).isDownloaded = true;
						player.playlist.get(index).uri = uri;
					}
				}
			}
			// The pending check applies only when request.attachment is a MessageModel, which the
			// fallback above does not guarantee.
			if (player.pendingMessageId != -1 && request.attachment instanceof MessageModel && ((MessageModel) request.attachment).downloadId == player.pendingMessageId) {
				player.clearPlaybackState();
			}
			// A voice message that is the player's current one is played again from the new local
			// uri, with stopRequested set first.
			if (message.msgType.equalsIgnoreCase("msgVoice") && player.getCurrentMessage().id == message.id) {
				player.stopRequested = true;
				player.play(message, message.currentAccount);
			}
			SmsApp.instance.pendingIds.remove(Integer.valueOf(message.downloadId));
			if (AccountSettings.getInstance(message.currentAccount).settings.isAutoDownloadMobileEnabled() && (message.msgType.equals("msgImage") || message.msgType.equals("msgVideo"))) {
				File file = new File(message.uri != null ? message.uri.replace("file://", "") : "");
				if (file.exists()) {
					if (message.msgType != null && file.exists()) {
						AppExecutors.globalTaskQueue.postDelayed(new MediaFileSaver(message, file), 0L);
					}
				}
			}
		}
	}

	public MediaDownloadTask(VoiceMessagePlayer.ChatListenerAdapter downloader, DownloadTask request) {
		this.downloader = downloader;
		this.request = request;
	}
}
