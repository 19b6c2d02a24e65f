/*
 * Callback bound to a message adapter and a position. When an item is removed, it asks the
 * adapter's fragment to refresh that position, but only while the fragment exists and is visible.
 * Selection does nothing.
 */
package unnamed;

public final class VisibleFragmentAction
        implements ItemSelectionCallback {
    public final MessageAdapter fragmentHolder;
    public final int position;

    @Override
    public final void onItemRemoved(UserContact userContact) {
        MessageAdapter messageAdapter = this.fragmentHolder;
        int position = this.position;
        // A null or hidden fragment means the removal is dropped without a refresh.
        if(messageAdapter.fragment != null && messageAdapter.fragment.isVisible()) {
            // The removed contact is not passed on. Only 0L and the stored position reach
            // refreshItem.
            messageAdapter.fragment.refreshItem(0L, position);
        }
    }

    public VisibleFragmentAction(MessageAdapter messageAdapter, int position) {
        this.fragmentHolder = messageAdapter;
        this.position = position;
    }

    @Override
    public void onItemSelected(ApiResult item) {
    }
}
