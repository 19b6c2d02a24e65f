/*
 * Sets the host activity's window to resize when the soft keyboard appears, so the layout is
 * shrunk rather than covered.
 */
package unnamed;

import android.view.WindowManager;

public final class SoftInputModeRunnable implements Runnable {
   public final InputFormFragment fragment;

   public SoftInputModeRunnable(InputFormFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
   }
}
