/*
 * Receives the upload service's broadcasts for HTTP file uploads and turns them into app state
 * changes and events. Each upload id has two comma-separated parts. The part before the comma
 * picks the kind of upload: an all-digit download id for chat media, or a GalleryJob, GroupAvatar
 * or UserAvatar prefix. The part after the comma is parsed as the account id. Progress is handed
 * to a queue, while the error, cancel and completion callbacks first drop the cached status state
 * in the shared app maps, then update messages and post an UploadEvent with status 1 for failure,
 * 3 for cancel or 2 for success.
 */
package com.pelbenix.messenger.util;

import android.content.Context;
import android.text.TextUtils;

import com.birbit.android.jobqueue.JobManager;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;

import java.util.ArrayList;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

import org.json.JSONObject;

import unnamed.AccountSession;
import unnamed.AppExecutors;
import unnamed.AppUtils;
import unnamed.ChatActionJob;
import unnamed.ChatCommandSender;
import unnamed.ChatroomManager;
import unnamed.GalleryManager;
import unnamed.JobManagerProvider;
import unnamed.MessageController;
import unnamed.ProgressListener;
import unnamed.UploadCompletionTask;
import unnamed.UploadEvent;
import unnamed.VoiceMessagePlayer;

/**
 * Http file upload
 */
public class UploadReceiver extends UploadServiceBroadcastReceiver {
    public static final int DEFAULT_FLAG = 0;


    /**
     * Forgets the cached messages and last-send time for the key, so the next updateUploadStatus
     * call reloads the messages. The three end-state callbacks pass the part of the upload id
     * before the comma.
     */
    public final void clearUploadState(String postFix) throws Exception {
        SmsApp.instance.chatMessages.remove(postFix);
        SmsApp.instance.lastSeen.remove(postFix);
    }

    /**
     * Sends an uploading status for every message tied to the key, at most once per 5 seconds per
     * key. On a cache miss the key is parsed as a download id, so it must be all digits there or
     * parseInt throws. The messages are then cached and the status is sent at once; on a hit only
     * the timing check decides.
     */
    public final void updateUploadStatus(int accountId, String postFix, String status) throws Exception {
        if (SmsApp.instance.chatMessages.containsKey(postFix)) {
            // Example: with the last send stamped at 10000 ms, a call at 14000 tests 15000 <
            // 14000, which is false, so it returns; a call at 15001 sends and restamps.
            boolean update = SmsApp.instance.lastSeen.get(postFix) + 5000 < System.currentTimeMillis();//send status update every 5 s
            if (!update)
                return;
            // The time is stamped before sending, so a send that throws still holds off the next
            // try for 5 seconds.
            SmsApp.instance.lastSeen.put(postFix, System.currentTimeMillis());
            for (MessageModel model : SmsApp.instance.chatMessages.get(postFix)) {
                // A message type not matched by the switch leaves the action empty, and that empty
                // action is still sent.
                String action = "";
                switch (model.msgType) {
                    case "msgAudio":
                        action = "uploadingAudio";
                        break;
                    case "msgImage":
                        action = "uploadingImage";
                        break;
                    case "msgVideo":
                        action = "uploadingVideo";
                        break;
                    case "msgVoice":
                        action = "uploadingVoice";
                        break;
                    case "msgFile":
                        action = "uploadingFile";
                        break;
                }
                ChatCommandSender.getInstance(accountId).sendTypingStatus(ChatroomManager.getInstance(accountId).getChatroom(model.to), action, status);
            }
        } else {
            // First call for this key caches the messages whose download id equals the key; later
            // calls reuse that list until clearUploadState removes it.
            SmsApp.instance.chatMessages.put(postFix, MessageController.getInstance(accountId).getMessagesByDownloadId(Integer.parseInt(postFix)));
            SmsApp.instance.lastSeen.put(postFix, System.currentTimeMillis());
            for (MessageModel model : SmsApp.instance.chatMessages.get(postFix)) {
                String action = "";
                switch (model.msgType) {
                    case "msgAudio":
                        action = "uploadingAudio";
                        break;
                    case "msgImage":
                        action = "uploadingImage";
                        break;
                    case "msgVideo":
                        action = "uploadingVideo";
                        break;
                    case "msgVoice":
                        action = "uploadingVoice";
                        break;
                    case "msgFile":
                        action = "uploadingFile";
                        break;
                }
                ChatCommandSender.getInstance(accountId).sendTypingStatus(ChatroomManager.getInstance(accountId).getChatroom(model.to), action, status);
            }
        }
    }


    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
        // Progress is not handled on the broadcast thread: a ProgressListener holding this
        // receiver and the upload info is posted with no delay to the progress queue.
        AppExecutors.progressQueue.postDelayed(new ProgressListener(this, uploadInfo), 0L);

    }

    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exc) {
        String uploadId, postFix;
        // The upload id is split on commas: the first part names the upload and the second is the
        // account id. An id without a comma throws here, outside any try block.
        uploadId = uploadInfo.getUploadId().split(",")[0];
        postFix = uploadInfo.getUploadId().split(",")[1];
        int accountId = Integer.parseInt(postFix);
        // Failures while clearing cached state are swallowed, so the rest of the error handling
        // still runs.
        try {
            clearUploadState(uploadId);
        } catch (Exception e) {
            e.toString();
        }
        if (exc != null)
            exc.getMessage();
        if (serverResponse != null)
            serverResponse.getBodyAsString();
        try {
            // An all-digit name marks a chat media upload, and that number is the download id
            // shared by the messages being uploaded.
            if (TextUtils.isDigitsOnly(uploadId)) {
                SmsApp.instance.removeViewHolder(Integer.parseInt(uploadId));
                ArrayList<MessageModel> messageList = new ArrayList<>(MessageController.getInstance(accountId).getMessagesByDownloadId(Integer.parseInt(uploadId)));
                for (MessageModel message : messageList) {
                    // Each affected message gets a check scheduled with -1 and one status-1 event
                    // keyed by the bare upload name, so listeners see one event per message.
                    MessageController.getInstance(accountId).scheduleMessageCheck(message.to, message.id, message.downloadId, -1);
                    UploadEvent eventStatus = new UploadEvent();
                    eventStatus.progress = 1;
                    eventStatus.status = 1;
                    eventStatus.uploadId = uploadId;
                    SmsApp.postEventIfActive(accountId, eventStatus);
                }
            }else if (uploadId.startsWith("GalleryJob")) {
            // Gallery models are keyed by the full upload id, account part included; a missing
            // entry throws, and the outer catch prints it.
            GalleryManager.Companion.getInstance(accountId).uploadGalleryModels.get(uploadInfo.getUploadId()).extraCount = 1;
                // Unlike the chat branch, gallery and avatar events carry the full upload id and
                // the exception that ended the upload.
                UploadEvent uploadEvent = new UploadEvent(uploadInfo.getUploadId());
                uploadEvent.status = 1;
                uploadEvent.exception = exc;
                SmsApp.postEventIfActive(accountId, uploadEvent);
            }else if (uploadId.startsWith("GroupAvatar")) {
                UploadEvent uploadEvent = new UploadEvent(uploadInfo.getUploadId());
                uploadEvent.status = 1;
                uploadEvent.exception = exc;
                SmsApp.postEventIfActive(accountId, uploadEvent);
            } else if (uploadId.startsWith("UserAvatar")) {
                UploadEvent uploadEvent = new UploadEvent(uploadInfo.getUploadId());
                uploadEvent.status = 1;
                uploadEvent.exception = exc;
                SmsApp.postEventIfActive(accountId, uploadEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
        String uploadId = uploadInfo.getUploadId().split(",")[0];
        String postFix = uploadInfo.getUploadId().split(",")[1];
        int accountId = Integer.parseInt(postFix);
        try {
            clearUploadState(uploadId);
        } catch (Exception e) {
            e.toString();
        }
        // Chat media uploads drop their view holder and schedule a -1 check for each message, as
        // on error, but post no per-message event.
        if (TextUtils.isDigitsOnly(uploadId)) {
            SmsApp.instance.removeViewHolder(Integer.parseInt(uploadId));
            ArrayList<MessageModel> messageList = new ArrayList<>(MessageController.getInstance(accountId).getMessagesByDownloadId(Integer.parseInt(uploadId)));
            for (MessageModel message : messageList) {
                MessageController.getInstance(accountId).scheduleMessageCheck(message.to, message.id, message.downloadId, -1);
            }
        }
        // A single status-3 event keyed by the full upload id is posted for every kind of upload,
        // chat media included.
        UploadEvent eventStatus = new UploadEvent(uploadInfo.getUploadId());
        eventStatus.status = 3;
        SmsApp.postEventIfActive(accountId, eventStatus);
        try {
            // Removal of the gallery entry is tried for every kind of upload, and any failure is
            // printed.
            GalleryManager.Companion.getInstance(accountId).uploadGalleryModels.remove(uploadInfo.getUploadId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        String uploadId = uploadInfo.getUploadId().split(",")[0];
        String postFix = uploadInfo.getUploadId().split(",")[1];
        int accountId = Integer.parseInt(postFix);
        try {
            clearUploadState(uploadId);
        } catch (Exception e) {
            e.toString();
        }
        // Only HTTP 200 with a non-empty body is handled; any other response stops here after the
        // state is cleared, with no event posted.
        if (serverResponse.getHttpCode() == 200 && !TextUtils.isEmpty(serverResponse.getBodyAsString())) {
            if (TextUtils.isDigitsOnly(uploadId)) {
                try {
                    ArrayList<MessageModel> messageList = new ArrayList<>(MessageController.getInstance(accountId).getMessagesByDownloadId(Integer.parseInt(uploadId)));
                    for (MessageModel message : messageList) {
                        // Messages without a positive id are skipped.
                        if (message.id > 0) {
                            JobManager jobManager = null;
                            MessageModel sendModel = null;
                            try {
                                message.isUploading = false;
                                SmsApp.instance.removeViewHolder(Integer.parseInt(uploadId));
                                serverResponse.getBodyAsString();
                                // The body must be a JSON object with string fields filename and
                                // SID; a missing field throws and takes the failure path below.
                                JSONObject jsonObject = new JSONObject(serverResponse.getBodyAsString());
                                // The local file takes the server's returned filename before the
                                // message is sent on.
                                MessageController.getInstance(accountId).renameFile(message, jsonObject.getString("filename"));

                                // The payload sent onward holds the caption, the round-video flag
                                // and the server's SID, serialized into the new message's data.
                                JSONObject data = new JSONObject();
                                data.put("desc", message.description);
                                data.put("RoundVideo", message.isRoundVideo());
                                data.put("SID", jsonObject.getString("SID"));
                                // A fresh model carries only what the chat action job needs:
                                // recipient, id, data, type and media duration.
                                sendModel = new MessageModel();
                                sendModel.to = message.to;
                                sendModel.id = message.id;
                                sendModel.setMsgData(data.toString());
                                sendModel.msgType = (message.msgType);
                                sendModel.mediaDuration = message.mediaDuration;//data duration

                                ChatroomModel chatroomModel = ChatroomManager.getInstance(accountId).getChatroom(message.to);
                                if (!TextUtils.isEmpty(message.description)) {
                                    // Mentions are extracted only when there is a caption and the
                                    // room found under this room's group id is a group.
                                    if (ChatroomManager.getInstance(accountId).getChatroom(chatroomModel.groupId).isGroup)
                                        sendModel.mention = AppUtils.getMentions(accountId, message.description);
                                }

                                if (chatroomModel.isGroup) {
                                    sendModel.topic = "g/" + chatroomModel.groupId;
                                    jobManager = JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).defaultQueue);
                                    jobManager.addJobInBackground(new ChatActionJob(accountId, MessageController.getInstance(accountId).serialize(sendModel), sendModel.topic, sendModel.msgType, message.id, message.to));
                                } else {
                                    // A chat with oneself uses u/<userId>; any other private chat
                                    // puts the peer first, then the own id, so peer 42 and own
                                    // user 7 give u/42/7.
                                    if (chatroomModel.userId == AccountSession.getInstance(accountId).getUserId())
                                        sendModel.topic = "u/" + chatroomModel.userId;
                                    else
                                        sendModel.topic = "u/" + chatroomModel.userId + "/" + AccountSession.getInstance(accountId).getUserId();
                                    // Both branches enqueue the same job on the account's default
                                    // queue, and addJobInBackground returns without waiting for
                                    // the job to run.
                                    jobManager = JobManagerProvider.getInstance(accountId).getJobManager(JobManagerProvider.getInstance(accountId).defaultQueue);
                                    jobManager.addJobInBackground(new ChatActionJob(accountId, MessageController.getInstance(accountId).serialize(sendModel), sendModel.topic, sendModel.msgType, message.id, message.to));
                                }

                                UploadEvent eventStatus = new UploadEvent();
                                eventStatus.progress = 1;
                                // Status 2 with progress 1 tells listeners that this message's
                                // upload finished and its send has been queued.
                                eventStatus.status = 2;
                                eventStatus.uploadId = uploadId;
                                SmsApp.postEventIfActive(accountId, eventStatus);

                                // Audio messages always refresh the player's copy; voice messages
                                // do so only when the player's current message is also a voice
                                // message.
                                if ("msgAudio".equalsIgnoreCase(message.msgType) || ("msgVoice".equalsIgnoreCase(message.msgType) && "msgVoice".equalsIgnoreCase(VoiceMessagePlayer.getInstance().getCurrentMessage().msgType))) {
                                    VoiceMessagePlayer.getInstance().updateMessage(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure for one message schedules a -1 check and posts
                                // status 1 for it, and the loop then moves on to the next message.
                                MessageController.getInstance(accountId).scheduleMessageCheck(message.to, message.id, message.downloadId, -1);
                                UploadEvent eventStatus = new UploadEvent();
                                eventStatus.progress = 1;
                                eventStatus.status = 1;
                                eventStatus.uploadId = uploadId;
                                SmsApp.postEventIfActive(accountId, eventStatus);
                            }
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
            } else if (uploadId.startsWith("GalleryJob")) {
                try {
                    String body = serverResponse.getBodyAsString();
                    JSONObject jsonObject = new JSONObject(body);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Gallery results are read from the body's data object and finished by an
                    // UploadCompletionTask, posted with no delay to the upload queue.
                    AppExecutors.uploadQueue.postDelayed(new UploadCompletionTask( accountId,uploadInfo,data), 0L);
                } catch (Exception e) {
                    // ignored
                }
            } else if (uploadInfo.getUploadId().startsWith("GroupAvatar")) {
                try {
                    // Group avatar events are keyed by the name before the comma, while user
                    // avatar events below use the full upload id; both carry the raw response
                    // body.
                    UploadEvent uploadEvent = new UploadEvent(uploadId);
                    uploadEvent.status = 2;
                    uploadEvent.responseBody = serverResponse.getBodyAsString();
                    SmsApp.postEventIfActive(accountId, uploadEvent);
                } catch (Exception e) {
                    // ignored
                }
            } else if (uploadInfo.getUploadId().startsWith("UserAvatar")) {
                try {
                    UploadEvent uploadEvent = new UploadEvent(uploadInfo.getUploadId());
                    uploadEvent.status = 2;
                    uploadEvent.responseBody = serverResponse.getBodyAsString();
                    SmsApp.postEventIfActive(accountId, uploadEvent);
                } catch (Exception e) {
                    // ignored
                }
            }

        }
    }

}
