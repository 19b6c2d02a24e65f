package unnamed;

public final class ItemRemoveTask implements Runnable
{
    public final ItemListHolder holder;
    public final int position;
    
    public ItemRemoveTask(final ItemListHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public final void run() {
        final ItemListHolder holder = this.holder;
        final int position = this.position;
        // Removal can run after the list has changed, leaving a stale position. The exception is
        // swallowed so the task cannot crash.
        try {
            holder.owner.items.remove(position);
            // Hides the container (8 is GONE) once the last item is removed.
            if (holder.owner.items.size() <= 0) {
                holder.owner.binding.container.setVisibility(8);
            }
            holder.owner.adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            // the failure is ignored
            final Object instance = AppUtils.INSTANCE;
        }
    }
}
