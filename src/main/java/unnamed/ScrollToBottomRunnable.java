/*
 * Scrolls the chat fragment's scroll view to its end when run; 130 is View.FOCUS_DOWN, which makes
 * fullScroll jump to the bottom.
 */
package unnamed;

public final class ScrollToBottomRunnable implements Runnable {
   public final ChatFragmentDelegate delegate;

   public ScrollToBottomRunnable(ChatFragmentDelegate delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void run() {
      this.delegate.fragment.binding.scrollView.fullScroll(130);
   }
}
