/*
 * Scrolls the holder's scroll view to its saved coordinates, which are read when the runnable runs
 * rather than when it is created.
 */
package unnamed;

public final class ScrollRunnable implements Runnable
{
    public final ContentHolder holder;
    
    public ScrollRunnable(final ContentHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void run() {
        final ContentHolder holder = this.holder;
        holder.binding.scrollView.scrollTo(holder.savedScrollX, holder.savedScrollY);
    }
}
