/*
 * Turns download-engine callbacks into app state for voice message downloads. A QueueHost keeps
 * one QueueItem per task id: onTaskStart creates it, onConnected and onInfoReady fill in sizes and
 * flags, onProgress adds transferred bytes, and onTaskEnd removes it. The handlers cast
 * host.listener to VoiceMessagePlayer.ChatListenerAdapter, so the concrete subclass must be one.
 * Each handler finds the message from the task's attachment when that is a MessageModel, and
 * otherwise uses the player's current message. It then reports to the player and posts status
 * events for the chatroom that is open.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateNotYetValidException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

public abstract class FileTransferListener implements TransferTask, QueueHost.Listener {


    /**
     * Created per instance; its queue holds the per-task items and its listener receives the
     * events handled below.
     */
    public final QueueHost transferManager;

    /**
     * The constructor makes the host and points its listener at this instance, which is what lets
     * the handlers reach the player; putting another type in host.listener would make their casts
     * throw.
     */
    public FileTransferListener() {
        QueueHost host = new QueueHost();
        this.transferManager = host;
        // set me as the QueueHost listener
        this.transferManager.listener = this;
    }

    @Override
    public final void onTaskStart(@NonNull DownloadTask task) {
        QueueHost host = this.transferManager;
        // The tracking item is registered first so that later progress and info callbacks find it
        // in the queue.
        host.queue.create(task, null);
        QueueHost.Listener listener = host.listener;
        if (listener != null) {
            VoiceMessagePlayer.ChatListenerAdapter chatListenerAdapter =
                    (VoiceMessagePlayer.ChatListenerAdapter) listener;
            Object tag = task.attachment;
            MessageModel model ;
            // The attachment names the message; without a MessageModel there, the message the
            // player currently holds is used instead.
            if(tag != null && tag instanceof MessageModel) {
                model = (MessageModel) tag;
            }
            else{
                model = chatListenerAdapter.player.getCurrentMessage();
            }
            // A started event is posted only for a task that is still pending and whose message
            // belongs to the chatroom currently open for that account.
            if (model != null && DownloadTaskState.getStatus(task) == DownloadTaskState.PENDING) {
                if (ChatroomManager.getInstance(model.currentAccount).currentChatroomId == model.to) {
                    int downloadId = model.downloadId;
                    SmsApp.postEventIfActive(model.currentAccount, new MessageEntry(downloadId, VoiceMessagePlayer.DownloadStatus.started));
                }
            }
        }
    }

    @Override
    public final void onTaskEnd(@NonNull DownloadTask task, @NonNull TransferStatus cause, @Nullable Exception realCause) {
        QueueHost host = this.transferManager;
        TransferQueue<QueueHost.QueueItem> modelHandler = host.queue;
        TransferInfo info = task.getResponse();
        int id = task.taskId;
        // take the task's model out of the handler, or build a fresh one if it was never tracked
        QueueHost.QueueItem removed;
        // Removal is synchronized on the queue. The single first slot is checked before the
        // entries map, so an item held in either place is taken out.
        synchronized (modelHandler) {
            if (modelHandler.first != null && modelHandler.first.getId() == id) {
                removed = modelHandler.first;
                modelHandler.first = null;
            } else {
                removed = modelHandler.entries.get(id);
                modelHandler.entries.remove(id);
            }
        }
        // A task that was never tracked still gets an item, filled from the task's response when
        // one exists, so item is never null below.
        if (removed == null) {
            QueueHost.QueueItem created = new QueueHost.QueueItem(id);
            removed = created;
            if (info != null) {
                created.updateFrom(info);
            }
        }
        final QueueHost.QueueItem item = removed;
        QueueHost.Listener listener = host.listener;
        if (listener != null) {
            ChatTransportHandler chatTransportHandler = (ChatTransportHandler) listener;
            // The cause's ordinal picks the branch: 0 reruns the media download task on the UI
            // thread, 2 posts a paused status, 1 and 5 post an error, and 3 and 4 do nothing.
            int ordinal = cause.ordinal();
            if (ordinal == 0) {
                VoiceMessagePlayer.ChatListenerAdapter chatListenerAdapter =
                        (VoiceMessagePlayer.ChatListenerAdapter) chatTransportHandler;
                try {
                    AppUtils.runOnUIThread(new MediaDownloadTask(chatListenerAdapter, task), 0L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ordinal == 2) {
                VoiceMessagePlayer.ChatListenerAdapter chatListenerAdapter =
                        (VoiceMessagePlayer.ChatListenerAdapter) chatTransportHandler;
                try {
                    Object tag = task.attachment;
                    MessageModel model ;
                    if(tag != null && tag instanceof MessageModel) {
                        model = (MessageModel) tag;
                    }
                    else{
                        model = chatListenerAdapter.player.getCurrentMessage();
                    }
                    if (model != null) {
                        // The message leaves the player's download queue whatever the task state,
                        // but the paused event goes out only when the task is idle and its
                        // chatroom is open.
                        chatListenerAdapter.player.downloadQueue.removeDownload(model);
                        if (DownloadTaskState.getStatus(task) == DownloadTaskState.IDLE) {
                            if (ChatroomManager.getInstance(model.currentAccount).currentChatroomId == model.to) {
                                int downloadId = model.downloadId;
                                SmsApp.postEventIfActive(model.currentAccount, new MessageEntry(downloadId, VoiceMessagePlayer.DownloadStatus.paused));
                            }
                        }
                        VoiceMessagePlayer player = chatListenerAdapter.player;
                        int pendingMessageId = player.pendingMessageId;
                        // The pending id is compared with the download id of the model found
                        // above.
                        if (pendingMessageId != -1 && model.downloadId == pendingMessageId) {
                            // The stopped download is the one waiting to play, so the message is
                            // marked not downloaded and the player's playback state is cleared
                            // before any pause.
                            model.isDownloaded = false;
                            player.clearPlaybackState();
                            // The MediaPlayer is only touched while a message is loaded and it,
                            // not the Opus player, plays it.
                            if (player.currentMessage != null && !player.isUsingOpus()) {
                                if (player.mediaPlayer.isPlaying()) {
                                    player.mediaPlayer.pause();
                                }
                                player.notifyPaused(player.getCurrentMessage());
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            } else if (ordinal == 1 || ordinal == 5) {
                VoiceMessagePlayer.ChatListenerAdapter chatListenerAdapter =
                        (VoiceMessagePlayer.ChatListenerAdapter) chatTransportHandler;
                try {
                    Object tag = task.attachment;
                    MessageModel model ;
                    if(tag != null && tag instanceof MessageModel) {
                        model = (MessageModel) tag;
                    }
                    else{
                        model = chatListenerAdapter.player.getCurrentMessage();
                    }
                    if (model != null) {
                        // A failure always drops the message from the download queue and, if its
                        // chatroom is open, posts an error status for its download id.
                        chatListenerAdapter.player.downloadQueue.removeDownload(model);
                        if (ChatroomManager.getInstance(model.currentAccount).currentChatroomId == model.to) {
                            SmsApp.postEventIfActive(model.currentAccount, new MessageEntry(model.downloadId, VoiceMessagePlayer.DownloadStatus.error));
                        }
                        VoiceMessagePlayer player = chatListenerAdapter.player;
                        int pendingMessageId = player.pendingMessageId;
                        // As in the paused branch, only the message waiting to play has its
                        // playback reset.
                        if (pendingMessageId != -1 && model.downloadId == pendingMessageId) {
                            model.isDownloaded = false;
                            player.clearPlaybackState();
                            if (player.mediaPlayer.isPlaying()) {
                                player.mediaPlayer.pause();
                            }
                            player.notifyPaused(player.getCurrentMessage());
                        }
                        // The download id is also taken out of the app-wide pending ids whether or
                        // not a cause was given.
                        SmsApp.instance.pendingIds.remove(Integer.valueOf(model.downloadId));
                        if (realCause != null) {
                            // An aborted transfer posts a connection error event. Otherwise only a
                            // not-yet-valid certificate, or a socket timeout, shows a toast.
                            if (realCause instanceof TransferAbortedException) {
                                SmsApp.getImageLoader().post(new ConnectionErrorEvent());
                            } else if (!(realCause instanceof ConnectException) && !(realCause instanceof SSLException)
                                    && !(realCause instanceof SSLHandshakeException)) {
                                if (realCause instanceof CertificateNotYetValidException) {
                                    AppUtils.showToast(SmsApp.appContext.getString(R.string.certificate_not_yet_valid), 0);
                                } else if (!(realCause instanceof UnknownHostException) && !(realCause instanceof SocketException)
                                        && realCause instanceof SocketTimeoutException) {
                                    AppUtils.showToast(SmsApp.appContext.getString(R.string.connection_timeout), 0);
                                }
                            }
                            new Exception("Exception cause : " + realCause + ">>> Exception message :" + realCause.getMessage()
                                    + ">>> FileUrl : " + task.url);
                        }
                    }
                } catch (Exception ignored) {
                }
            } else if (ordinal != 3 && ordinal != 4) {
                String unsupported = "Don't support " + cause;
            }
        }
    }



    @Override
    public void onInfoReady(@NonNull DownloadTask task, @NonNull TransferInfo info) {
        // Sizes are copied from the info and all three flags are set. onConnected sets the same
        // fields but leaves startedFlag false, and onRetry depends on that difference.
        final QueueHost.QueueItem item = this.transferManager.queue.get(task, info);
        if (item != null) {
            // update total and currently transferred bytes
            item.updateFrom(info);
            item.cachedFlag = item.startedFlag = item.completedFlag = true;
        }
    }





    @Override
    public void onProgress(@NonNull DownloadTask task, int currentOffset, long increaseBytes) {
        final QueueHost.QueueItem item = this.transferManager.queue.get(task, task.getResponse());
        if (item != null) {
            // Progress adds up in the item's atomic counter, so the running total is the sum of
            // every increment since the item was created.
            item.lastPosition.addAndGet(increaseBytes);
            if (this.transferManager.listener != null) {

                final long bytesTransferred = item.lastPosition.get();
                final long totalLength = item.totalSize;

                VoiceMessagePlayer.ChatListenerAdapter chatListenerAdapter =
                        (VoiceMessagePlayer.ChatListenerAdapter) this.transferManager.listener;
                try {
                    Object tag = task.attachment;
                    MessageModel model ;
                    if(tag != null && tag instanceof MessageModel) {
                         model = (MessageModel) tag;
                    }
                    else{
                        model =
                                chatListenerAdapter.player.getCurrentMessage();

                    }
                    if (model != null){
                        if (!model.isDownloaded) {
                            // The percentage is bytes done over total times 100; e.g. 300000 of
                            // 1200000 bytes gives 25.0.
                            model.progress = ((float) bytesTransferred / totalLength) * 100;
                            // The player is told of progress only while the task is running; the
                            // stored percentage is updated in any state.
                            if (DownloadTaskState.getStatus(task) == DownloadTaskState.RUNNING) {
                                chatListenerAdapter.player.markProgress(model);
                            }
                            if (chatListenerAdapter.player.pendingMessageId != -1 &&
                                    model.downloadId == chatListenerAdapter.player.pendingMessageId) {
                                // For the message waiting to play, progress is rounded to a whole
                                // percent. From 15 percent on, unless playback state is 4, the
                                // player is either prepared from the file or resumed.
                                chatListenerAdapter.player.pendingSeek = Math.round(model.progress);
                                if (chatListenerAdapter.player.pendingSeek >= 15f && chatListenerAdapter.player.playbackState != 4) {
                                    // While a live stream is on, this return leaves the whole
                                    // callback, so nothing further happens for this event.
                                    if (LiveStreamController.getInstance().isStreaming)
                                        return;

                                    if (chatListenerAdapter.player.seekReady) {
                                        // Playback resumes only at exact multiples of 15 (15, 30,
                                        // 45 and so on), so a jump from 29 to 31 percent skips the
                                        // check at 30. It also needs state 2 and no active
                                        // playback.
                                        if ((chatListenerAdapter.player.pendingSeek % 15f) == 0f){

                                            if (!chatListenerAdapter.player.isActivelyPlaying()){
                                                if (chatListenerAdapter.player.playbackState == 2){
                                                    chatListenerAdapter.player.seekTo(chatListenerAdapter.player.resumePosition);
                                                    chatListenerAdapter.player.startPlayback(true);
                                                }
                                            }


                                        }


                                    } else {
                                        // Until the player is seek-ready, each qualifying progress
                                        // event prepares it from the file again.
                                        chatListenerAdapter.player.prepareFromFile();
                                    }

                                }

                            }
                        }

                    }


                }catch (Exception ignored){}
            }
        }

    }

    /**
     * The block, header and response callbacks take no action; bytes are counted only through
     * onProgress.
     */
    @Override
    public void onDownloadBlock(@NonNull DownloadTask task, int blockIndex, long contentLength) {

    }

    @Override
    public void onBlockProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
    }

    @Override
    public void onConnected(@NonNull DownloadTask task, @NonNull TransferInfo info, @NonNull ResponseInfo connectedChainInfo) {
        final QueueHost.QueueItem item = this.transferManager.queue.get(task, info);
        if (item != null) {
            // update the info
            item.updateFrom(info);
            // The same flags as in onInfoReady, except startedFlag is false, so a later retry
            // keeps completedFlag set.
            item.cachedFlag = true;
            item.startedFlag = false;
            item.completedFlag = true;
        }
    }

    @Override
    public void onRetry(@NonNull DownloadTask task, int retryingTimes, int currentBlockCacheLength , @NonNull Map<String, List<String>> responseHeaderFields) {
        final QueueHost.QueueItem item = this.transferManager.queue.get(task, task.getResponse());
        if (item != null) {
            // completedFlag is cleared only when both flags were set, that is after onInfoReady
            // rather than onConnected.
            if (item.startedFlag && item.completedFlag)
                item.completedFlag = false;
            if (this.transferManager.listener != null) {
                final long bytesTransferred = item.lastPosition.get();
                VoiceMessagePlayer.ChatListenerAdapter chatListenerAdapter =
                        (VoiceMessagePlayer.ChatListenerAdapter) this.transferManager.listener;

                // Each retry schedules the media download task on the UI thread 3000 ms later.
                AppUtils.runOnUIThread(new MediaDownloadTask(chatListenerAdapter, task), 3000L);

            }
        }
    }

    @Override
    public void onHeadersReceived(@NonNull DownloadTask task, @NonNull Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void onResponseStart(@NonNull DownloadTask task, int blockCount, @NonNull Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void onResponseEnd(@NonNull DownloadTask task, int blockCount, @NonNull Map<String, List<String>> responseHeaderFields) {

    }
}
