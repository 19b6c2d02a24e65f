/*
 * Runnable that removes the session at a stored position, hides the header when none remain and
 * refreshes the adapter; exceptions from these steps are swallowed.
 */
package unnamed;

import android.view.View;

public final class ItemRemoveTask implements Runnable
{
    public final ViewResultCallback holder;
    public final int position;
    
    public ItemRemoveTask(final ViewResultCallback holder, final int position) {
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public final void run() {
        final ViewResultCallback holder = this.holder;
        final int position = this.position;
        try {
            // If remove throws, the header check and the adapter refresh are both skipped.
            holder.presenter.sessions.remove(position);
            if (holder.presenter.sessions.size() <= 0) {
                holder.presenter.binding.headerLayout.setVisibility(View.GONE);
            }
            holder.presenter.adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            // the failure is ignored
            final Object instance = AppUtils.INSTANCE;
        }
    }
}
