/*
 * Rebuilds the theme picker's host activity content, calling initContent with both flags false.
 */
package unnamed;

public final class ReloadRunnable implements Runnable {
   public final ThemePickerFragment fragment;

   public ReloadRunnable(ThemePickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.activity.initContent(false, false);
   }
}
