/*
 * Dialog button listener that closes the dialog on any click, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.view.CategorySegment;

public final class DismissClickListener5 implements DialogInterface.OnClickListener {
   /**
    * It holds no state, so one shared instance can serve any dialog.
    */
   public static final DismissClickListener5 INSTANCE = new DismissClickListener5();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int defaultPosition = CategorySegment.CategoryAdapter.EndButtonHolder.DEFAULT_POSITION;
      dialog.dismiss();
   }
}
