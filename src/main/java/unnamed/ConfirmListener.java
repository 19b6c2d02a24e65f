package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

/**
 * Positive-button handler whose target is always a CategoryClickListener2. Action 0 toggles the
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
            ChatRoomRegistry.getInstance(BaseFragment.accountId).removeCategory(((CategoryClickListener2) this.target).category.id);
            CategoryClickListener2 listener = (CategoryClickListener2) this.target;
            final int position = listener.position;
            // The position is checked because the list may have changed since the row was bound.
            // When it is -1 or out of range, the list entry is kept, but the registry removal
            // above still happens.
            if (position != -1 && position < listener.holder.owner.categories.size()) {
                CategoryClickListener2 listener2 = (CategoryClickListener2) this.target;
                listener2.holder.owner.categories.remove(listener2.position);
                CategoryClickListener2 listener3 = (CategoryClickListener2) this.target;
                listener3.holder.notifyItemRemoved(listener3.position);
            }
            CategoriesFragment.refreshCategories(((CategoryClickListener2) this.target).holder.owner);
            // The list is hidden once the last category is gone and shown otherwise.
            if (((CategoryClickListener2) this.target).holder.owner.categories.size() == 0) {
                CategoriesFragment.getBinding(((CategoryClickListener2) this.target).holder.owner).categoriesRecyclerView.setVisibility(View.GONE);
            } else {
                CategoriesFragment.getBinding(((CategoryClickListener2) this.target).holder.owner).categoriesRecyclerView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // toggle the category
        ChatMessage category = ((CategoryClickListener2) this.target).category;
        category.enabled = !category.enabled;
        ChatRoomRegistry registry = ChatRoomRegistry.getInstance(BaseFragment.accountId);
        CategoryClickListener2 listener = (CategoryClickListener2) this.target;
        ChatMessage current = listener.category;
        registry.setCategoryEnabled(current, current.enabled, listener.position);
        ((CategoryClickListener2) this.target).holder.notifyDataSetChanged();
        CategoriesFragment.refreshCategories(((CategoryClickListener2) this.target).holder.owner);
    }

    public final int action;
    public final Object target;
}
