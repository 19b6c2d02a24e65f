/*
 * Shared Runnable that sets the portrait and landscape cell width and height columns to 0 in the
 * current account's message table; a null where clause makes update touch every row.
 */
package unnamed;

import android.content.ContentValues;

public final class ResetCellSizeTask implements Runnable {
   public static final ResetCellSizeTask INSTANCE = new ResetCellSizeTask();

   @Override
   public final void run() {
      String tag = HostActivity.TAG;
      ChatDatabase database = ChatDatabase.getInstance(BaseFragment.accountId);
      ContentValues contentValues = new ContentValues();
      contentValues.put("cell_height", 0);
      contentValues.put("cell_width", 0);
      contentValues.put("cell_height_landscape", 0);
      contentValues.put("cell_width_landscape", 0);
      database.db.update("message", contentValues, null, null);
   }
}
