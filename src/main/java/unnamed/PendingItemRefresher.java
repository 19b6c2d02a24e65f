/*
 * Runnable that refreshes the tags row of an edit-group fragment. It notifies just that adapter
 * item when a row index exists; at -1 it rebuilds all rows.
 */
package unnamed;

public final class PendingItemRefresher implements Runnable {

    @Override
    public final void run() {
        EditGroupInfoFragment fragment = this.host;
        if (fragment.tagsRow != -1)
            fragment.adapter.notifyItemChanged(fragment.tagsRow);
        else
            fragment.rebuildRows();
    }

    public PendingItemRefresher(EditGroupInfoFragment editGroupInfoFragment) {
        this.host = editGroupInfoFragment;
    }

    public final EditGroupInfoFragment host;

}
