/*
 * Prepares a message for a file, media or text send and hands it to the controller when run. run
 * works on a copy if the message already has a server id. It stamps the account, content uri,
 * type, chatroom, reply id and description onto the message and assigns the chatroom's next server
 * id. Media with an existing file then goes either to an ImageSendTask after a free-space check,
 * for images, or to a direct upload when under the size limit; other types take the text as
 * message data. Everything that does not return early reaches dispatchMessage with a
 * FileSendCallback, which finishes the routing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.MessageModel;

import java.io.File;

import org.json.JSONObject;

public class FileSendTask implements Runnable {
    public final MessageController controller;
    public final MessageController.MessageListener listener;
    public final MessageModel message;
    public final long chatroomId;
    public final String text;
    public final Uri uri;
    public final String msgType;
    public final String opengraphData;
    public final long replyId;
    public final String description;
    public final MessageSender webLinkModel;
    public final String filePath;
    /**
     * When true, images skip the free-space check and take the direct upload path, the same one
     * used for other media.
     */
    public final boolean skipSpaceCheck;
    /**
     * Raw JSON that FileSendCallback puts into the payload of live messages.
     */
    public final JSONObject jsonData;

    public FileSendTask(MessageController controller, String text, MessageModel message, Uri uri,
                        String msgType, String ogData, long chatroomId, long replyId, String desc,
                        MessageSender webLinkModel, String filePath, boolean skipSpaceCheck,
                        MessageController.MessageListener listener, JSONObject jsonData) {
        this.controller = controller;
        this.text = text;
        this.message = message;
        this.uri = uri;
        this.msgType = msgType;
        this.opengraphData = ogData;
        this.chatroomId = chatroomId;
        this.replyId = replyId;
        this.description = desc;
        this.webLinkModel = webLinkModel;
        this.filePath = filePath;
        this.skipSpaceCheck = skipSpaceCheck;
        this.listener = listener;
        this.jsonData = jsonData;
    }

    @Override
    public void run() {
        try {
            MessageModel message = this.message;
            // Because the local variable is reassigned, a message that already has a server id has
            // the changes below applied to its duplicate rather than the passed instance; the
            // duplicate's server id is set to -2 and its sameDay cleared before the new id is
            // assigned.
            if (message.serverId > 0) {
                message = message.duplicate();
                message.serverId = -2;
                message.sameDay=null;
            }
            message.currentAccount = controller.accountId;
            message.contentUri = uri;
            message.replyKeyboard = null;
            message.inlineKeyboard = null;
            message.updateMsgType(msgType);
            message.selectedOpengraph = opengraphData;
            message.to = chatroomId;
            message.type = 2;
            message.updateState(-2);
            message.replyId = replyId;
            message.setDescription(description, true);
            message.to=chatroomId;
            // A next server id of zero or below falls back to 1, e.g. -1 gives 1.
            long nextId = controller.getNextServerId(chatroomId);
            if (nextId > 0) {
                message.serverId = nextId;
            }else
                message.serverId = 1;
            // Only text messages keep a web link model.
            if ("msgText".equals(msgType) && webLinkModel != null) {
                message.webLinkModel = webLinkModel;
            }
            message.from.id = AccountSession.getInstance(controller.accountId).getUserId();
            try {
                // A lone emoji in a text message is flagged and given its lottie path; any failure
                // in the emoji lookup is swallowed so the send continues.
                if ("msgText".equalsIgnoreCase(message.msgType) && EmojiAdapterHost.isSingleEmoji(text)) {
                    message.isSingleEmoji = true;
                    if (EmojiAdapterHost.isSingleEmoji(text)) message.lottiePath=EmojiAdapterHost.getEmojiData(text);
                }
            } catch (Exception ignore) {
            }
            if (ApiConfig.mediaTypes.contains(msgType)) {
                try {
                    // Media without a file path, or whose resolved path does not exist, returns
                    // here without dispatching or notifying the listener.
                    if(TextUtils.isEmpty(filePath)) return;
                    if (!new File(AppUtils.getRealPath(Uri.parse(filePath))).exists())
                        return;
                    message.uri = filePath;
                    message.setMsgData(text, true);
                    boolean enough = true;
                    if (!skipSpaceCheck && "msgImage".equalsIgnoreCase(message.msgType)) {
                        // Free space starts at -1, so if storage is not mounted or StatFs throws,
                        // the image counts as not fitting; otherwise, e.g., a 3 MB file needs at
                        // least 3 MB available.
                        long l = new File(filePath).length() + (long) 0;
                        Context context = SmsApp.appContext;
                        ChatroomManager.getInstance(controller.accountId);
                        long space = -1;
                        if (l != -1) {
                            try {
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    File path = Environment.getExternalStorageDirectory();
                                    StatFs stat = new StatFs(path.getPath());
                                    long blockSize = stat.getBlockSize();
                                    // The available block count is multiplied by the long
                                    // blockSize, so the product is computed in long and large
                                    // volumes do not overflow int.
                                    space = stat.getAvailableBlocks() * blockSize;
                                }
                            } catch (Exception ignore) {
                            }
                            enough = space >= l;
                        }
                        // With enough space, the ImageSendTask posted with zero delay carries the
                        // send, and this method does not dispatch the message itself.
                        if (enough)
                            AppExecutors.scheduler.postDelayed(new ImageSendTask(controller, message, listener), 0L);
                        else {
                            ChatroomManager.getInstance(controller.accountId);
                            long roomId = this.message.to;
                            // Without space, an alert built from string resources is shown, its
                            // positive button has no listener, nothing is sent, and the listener
                            // gets no call.
                            AlertDialog dialog=new AlertDialog(SmsApp.appContext, 0);
                            dialog.title = LocaleHelper.getString(2131821672);
                            // The message text is prefixed with U+200F, the right-to-left mark.
                            dialog.message = "\u200f" + LocaleHelper.getString(2131821671);
                            dialog.positiveText = LocaleHelper.getString(2131822165);
                            dialog.positiveListener = null;
                            dialog.show();
                        }
                        // Both image outcomes end the run here after requesting garbage
                        // collection.
                        System.gc();
                        return;
                    } else {
                        File file = new File(filePath.replace("file://", ""));
                        // Compares the long length directly, so a file of 2 GiB or more takes the
                        // too-large branch below.
                        if (file.length() < ApiConfig.maxFileSize) {
                            message.uri = "file://" + filePath.replace("file://", "");
                            // The upload starts before dispatch, and the message then falls
                            // through to dispatchMessage below with isUploading and isDownloaded
                            // set.
                            message.isUploading = true;
                            message.isDownloaded=true;
                            message.setDescription(description, true);
                            // Upload file
                            AppUtils.uploadFile(controller.accountId, message, file);
                        } else {
                            // An oversized file shows a toast on a later run and returns without
                            // dispatching.
                            AppUtils.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.showToast(SmsApp.appContext.getResources().getString(2131820657), 0);
                                }
                            }, 0L);
                            return;
                        }
                    }
                } catch (Exception e) {
                    // A failure in the media steps is swallowed, and execution still goes on to
                    // dispatchMessage below.
                    Object logTag = AppUtils.logTag;
                }
            } else {
                message.setMsgData(text, true);
            }
            // Text, and media sent by direct upload, reach this point; FileSendCallback carries on
            // once the controller calls it back.
            controller.dispatchMessage(message, new FileSendCallback(this));
        } catch (Exception e) {
            // A failure anywhere else ends the run silently, and the listener is not told.
            e.getMessage();
            Object logTag = AppUtils.logTag;
        }
    }
}
