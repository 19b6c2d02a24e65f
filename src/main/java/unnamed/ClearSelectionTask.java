/*
 * Runnable that hides the group list, then, if the fragment has an adapter, empties its
 * displayItems and notifies it so the list redraws empty.
 */
package unnamed;

public final class ClearSelectionTask implements Runnable {
   public final GroupListFragment owner;

   public ClearSelectionTask(GroupListFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      GroupListFragment owner = this.owner;
      owner.toggleListVisibility(false);
      GroupMembersAdapter adapter = owner.adapter;
      if(adapter != null) {
         adapter.displayItems.clear();
         owner.adapter.notifyDataSetChanged();
      }
   }
}
