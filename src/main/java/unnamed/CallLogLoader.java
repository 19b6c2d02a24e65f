/*
 * Loads one account's call-log rows from the chat database into MediaInfo objects and hands the
 * list to a callback. run queries either one contact's rows or all rows, newest time first, and
 * copies each row's columns into MediaInfo fields. It closes the cursor, then fills in the party
 * ids of entries that have none, starting contact lookups and queuing a CallLogEntryUpdater for
 * those. Finally it sorts with the reversed TimestampComparator and calls onCallsLoaded if a
 * callback was given. All database work runs synchronously on the calling thread.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class CallLogLoader implements Runnable {
   public final CallNotificationManager owner;
   public final long contactId;
   public final CallNotificationManager.CallsCallback callback;

   public CallLogLoader(CallNotificationManager owner, long contactId, CallNotificationManager.CallsCallback callback) {
      this.owner = owner;
      this.contactId = contactId;
      this.callback = callback;
   }

   @Override
   public final void run() {
      CallNotificationManager owner = this.owner;
      long contactId = this.contactId;
      CallNotificationManager.CallsCallback callback = this.callback;
      ChatDatabase database = ChatDatabase.getInstance(owner.accountId);
      String query;
      // A contact id of zero or less selects every row; otherwise the id is appended as digits,
      // e.g. 42 gives "SELECT * FROM [call_log] WHERE [log_to] = 42 ORDER BY [time] DESC".
      if(contactId > 0L){
         StringBuilder builder = new StringBuilder();
         builder.append("SELECT * FROM [call_log] WHERE [log_to] = ");
         builder.append(contactId);
         builder.append(" ORDER BY [");
         builder.append("time");
         builder.append("] DESC");
         query = builder.toString();
      } else {
         query = "SELECT * FROM [call_log]" + " ORDER BY [time]" + " DESC";
      }
      ArrayList<MediaInfo> calls = new ArrayList<>();
      Cursor cursor = null;

      try {
         cursor = database.db.rawQuery(query, null);
         if(cursor.moveToFirst()) {
            do {
               // Columns map onto MediaInfo fields exactly as written here (log_to into endTime,
               // from_id into simSlot, name into phone, to_id into sentFlag), and the loop below
               // reads those fields with that meaning; getColumnIndexOrThrow throws
               // IllegalArgumentException when a column is absent.
               MediaInfo info = new MediaInfo();
               info.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("log_id"));
               info.endTime = cursor.getLong(cursor.getColumnIndexOrThrow("log_to"));
               info.duration = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
               info.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
               info.size = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
               info.simSlot = cursor.getInt(cursor.getColumnIndexOrThrow("from_id"));
               info.phone = cursor.getString(cursor.getColumnIndexOrThrow("name"));
               info.url = cursor.getString(cursor.getColumnIndexOrThrow("receiver"));
               info.name = cursor.getString(cursor.getColumnIndexOrThrow("user"));
               info.sentFlag = cursor.getInt(cursor.getColumnIndexOrThrow("to_id"));
               calls.add(info);
            } while(cursor.moveToNext());
         }
      } catch (Throwable e) {
         // On any failure the cursor is closed before the throwable is rethrown; on success it is
         // closed once, after the loop.
         if(cursor != null) {
            cursor.close();
         }

         throw e;
      }

      cursor.close();

      for(MediaInfo info : calls) {
         if(info.simSlot == 0) {
            // Only entries with from_id 0, to_id 0 and an empty name are filled in: if the
            // chatroom keyed by endTime belongs to the account's own user, both fields become the
            // own id; otherwise simSlot takes the chatroom's user and sentFlag the own id.
            if(info.sentFlag == 0 && TextUtils.isEmpty(info.phone)) {
               // The chatroom's user id is narrowed to int by this cast before it is compared with
               // the session id.
               int userId = (int) ChatroomManager.getInstance(owner.accountId).getChatroom(info.endTime).userId;
               if(userId == AccountSession.getInstance(owner.accountId).getUserId()) {
                  info.simSlot = AccountSession.getInstance(owner.accountId).getUserId();
                  info.sentFlag = userId;
               } else {
                  info.simSlot = userId;
                  info.sentFlag = AccountSession.getInstance(owner.accountId).getUserId();
               }

               // Only a positive getSimSlotFor result starts the async contact fetch and posts an
               // updater for this entry, with no delay, on the global queue.
               if(info.getSimSlotFor(owner.accountId) > 0) {
                  ContactsController.getInstance(owner.accountId).getContactAsync(info.getSimSlotFor(owner.accountId), null);
                  AppExecutors.globalQueue.postDelayed(new CallLogEntryUpdater(owner, info), 0L);
               }
            }
         }
      }

      // This sort decides the final order, which is TimestampComparator's order reversed, whatever
      // order the SQL returned.
      Collections.sort(calls, Collections.reverseOrder(TimestampComparator.INSTANCE));
      if(callback != null) {
         callback.onCallsLoaded(calls);
      }
   }
}
