/*
 * Looks up the database for the next voice message after a given server id in one chat, rebuilds a
 * MessageModel from that row and passes it to VoiceMessagePlayRunnable on the main thread. When
 * run off the main thread, it posts the play step and blocks until that step has run, so run
 * returns only after the result has been handed over.
 */
package unnamed;

import android.database.Cursor;
import android.os.Looper;
import android.text.TextUtils;

import com.pelbenix.messenger.model.MessageModel;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * Finds one voice message in the chat with a server id above serverId and always hands the result,
 * or null, to VoiceMessagePlayRunnable.
 */
public final class VoiceMessageLoader implements Runnable {
  public final VoiceMessagePlayer source;
  public final long chatRoomId;
  public final long serverId;

  public VoiceMessageLoader(VoiceMessagePlayer source, long chatRoomId, long serverId) {
    this.source = source;
    this.chatRoomId = chatRoomId;
    this.serverId = serverId;
  }

  @Override
  public final void run() {
    MessageModel message = null;
    VoiceMessagePlayer source = this.source;
    long chatRoomId = this.chatRoomId;
    long serverId = this.serverId;
    Cursor cursor = null;
    // The database is chosen by the player's account id, and the account-bound calls that follow
    // use db.accountId.
    ChatDatabase db = ChatDatabase.getInstance(source.accountId);
    try {
      StringBuilder sb = new StringBuilder();
      sb.append("SELECT  * FROM message where chatroom_id = ");
      sb.append(chatRoomId);
      sb.append(" and (data_type = '");
      sb.append("msgVoice");
      sb.append("') and (server_id > '");
      sb.append(serverId);
      sb.append("') LIMIT 1");
      String sql = sb.toString();
      cursor = db.db.rawQuery(sql, null);
      // If no row matches, message stays null.
      if (cursor.moveToFirst()) {
        MessageModel msg = new MessageModel();
        // getColumnIndexOrThrow throws if a column is missing; the catch below then leaves message
        // null.
        msg.id = cursor.getLong(
            cursor.getColumnIndexOrThrow("_id"));
        msg.to = cursor.getLong(
            cursor.getColumnIndexOrThrow("chatroom_id"));
        msg.serverId = cursor.getLong(
            cursor.getColumnIndexOrThrow("server_id"));
        // The sender id comes from user_id, but it may be overwritten after the rest of the row
        // has been read.
        msg.from.id = cursor.getInt(
            cursor.getColumnIndexOrThrow("user_id"));
        msg.setMsgData(cursor.getString(
            cursor.getColumnIndexOrThrow("body")));
        msg.updateDate(cursor.getLong(
            cursor.getColumnIndexOrThrow("date")));
        msg.edit = cursor.getLong(
            cursor.getColumnIndexOrThrow("edited"));
        msg.updateState(cursor.getInt(
            cursor.getColumnIndexOrThrow("state")));
        msg.type = (byte) cursor.getInt(
            cursor.getColumnIndexOrThrow("type"));
        msg.updateMsgType(cursor.getString(
            cursor.getColumnIndexOrThrow("data_type")));
        msg.replyId = cursor.getLong(
            cursor.getColumnIndexOrThrow("reply_id"));
        msg.uri = cursor.getString(
            cursor.getColumnIndexOrThrow("uri"));
        msg.updateDownloadId(cursor.getInt(
            cursor.getColumnIndexOrThrow("download_id")));
        msg.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")), Boolean.TRUE);
        //like count
        msg.likeCount = cursor.getInt(cursor.getColumnIndexOrThrow("like_count"));
        //comments count
        msg.commentsCount = cursor.getInt(cursor.getColumnIndexOrThrow("comment_count"));
        //view count
        msg.viewCount = cursor.getInt(cursor.getColumnIndexOrThrow("view_count"));
        //like status
        msg.like = cursor.getInt(cursor.getColumnIndexOrThrow("like"));
        //view status
        msg.view = cursor.getInt(cursor.getColumnIndexOrThrow("view"));
        msg.pollId = cursor.getString(cursor.getColumnIndexOrThrow("poll_id"));
        //poll
        msg.setPollJson(cursor.getString(cursor.getColumnIndexOrThrow("poll")));
        // type 2: the sender is the current account's user
        if (msg.type == 2) {
          msg.from.id = AccountSession.getInstance(db.accountId).getUserId();
        }
        if (!TextUtils.isEmpty(msg.uri)
            && new File(msg.uri.replace("file://", "")).exists()) {
          msg.isDownloaded = true;
        }
        msg.fileStringModel = cursor.getString(cursor.getColumnIndexOrThrow("file"));
        MessageController.getInstance(db.accountId).prepareMessage(msg);
        msg.currentAccount = db.accountId;
        // The row is handed on only if its uRL is non-empty after preparation; otherwise message
        // stays null.
        if (!TextUtils.isEmpty(msg.uRL)) {
          message = msg;
        }
      }
    } catch (Exception ignore) {
    } finally {
      // The cursor is closed on every path, including when reading a column throws.
      if (cursor != null) {
        cursor.close();
      }
    }
    VoiceMessagePlayRunnable task = new VoiceMessagePlayRunnable(source, message);
    // run on the main thread and wait until it has finished
    if (Looper.myLooper() == Looper.getMainLooper()) {
      // Already on the main thread, so the task runs inline; posting it and waiting here would
      // block the very thread it needs.
      task.run();
    } else {
      CountDownLatch latch = new CountDownLatch(1);
      // The task is posted with no delay, and the latch goes with it so the wait below can end.
      AppUtils.runOnUIThread(new CountDownRunnable(task, latch), 0L);
      try {
        latch.await();
      } catch (InterruptedException e) {
        // An interrupt during the wait surfaces as an AssertionError.
        throw new AssertionError(e);
      }
    }
  }
}
