/*
 * Confirmation-dialog handler that toggles or removes the category held by a row click listener.
 * It updates the account's ChatRoomRegistry first, then the in-memory list, the adapter and the
 * visibility of the category list.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Positive-button handler whose target is always a CategoryRowClickListener. Action 0 toggles the
 * category and action 1 removes it; any other value throws.
 */
public final class ConfirmListener implements DialogInterface.OnClickListener
{

    public ConfirmListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            // remove the category
            ChatRoomRegistry.getInstance(BaseFragment.accountId).removeCategory(((CategoryRowClickListener) this.target).category.id);
            // The target is kept as Object, so each access casts it; a target of any other type
            // fails with ClassCastException.
            CategoryRowClickListener listener = (CategoryRowClickListener) this.target;
            final int position = listener.position;
            // A position of -1, or one at or past the list end, means the row is not in the
            // owner's list, so only the registry copy is removed. For example, position 3 with two
            // categories skips the local removal.
            if (position != -1 && position < listener.holder.owner.categories.size()) {
                CategoryRowClickListener listener2 = (CategoryRowClickListener) this.target;
                listener2.holder.owner.categories.remove(listener2.position);
                CategoryRowClickListener listener3 = (CategoryRowClickListener) this.target;
                listener3.holder.notifyItemRemoved(listener3.position);
            }
            CategoriesFragment.refreshCategories(((CategoryRowClickListener) this.target).holder.owner);
            // Hides the list once the last category is gone and shows it otherwise, so an empty
            // list never leaves a blank recycler view visible.
            if (((CategoryRowClickListener) this.target).holder.owner.categories.size() == 0) {
                CategoriesFragment.getBinding(((CategoryRowClickListener) this.target).holder.owner).categoriesRecyclerView.setVisibility(View.GONE);
            } else {
                CategoriesFragment.getBinding(((CategoryRowClickListener) this.target).holder.owner).categoriesRecyclerView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // toggle the category
        ChatMessage category = ((CategoryRowClickListener) this.target).category;
        // Flips the flag on the shared category object itself, so the registry call below receives
        // the already-toggled value along with the row's position.
        category.enabled = !category.enabled;
        ChatRoomRegistry registry = ChatRoomRegistry.getInstance(BaseFragment.accountId);
        CategoryRowClickListener listener = (CategoryRowClickListener) this.target;
        ChatMessage current = listener.category;
        registry.setCategoryEnabled(current, current.enabled, listener.position);
        ((CategoryRowClickListener) this.target).holder.notifyDataSetChanged();
        CategoriesFragment.refreshCategories(((CategoryRowClickListener) this.target).holder.owner);
    }

    public final int action;
    public final Object target;
}
