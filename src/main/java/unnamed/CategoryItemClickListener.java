package unnamed;

import android.view.View;

/**
 * Reports the tapped category to the settings fragment, then closes the selection dialog.
 */
public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryItemClickListener(CategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter.CategoryViewHolder categoryViewHolder = this.holder;
        // Clicks are ignored while the adapter has no listener.
        if (categoryViewHolder.adapter.listener != null) {
            // The position is -1 while the holder is detached or between layouts. It is checked
            // against both ends of the array.
            int adapterPosition = categoryViewHolder.getAdapterPosition();
            if (adapterPosition >= 0) {
                CategoryAdapter categoryAdapter = categoryViewHolder.adapter;
                ContactInfo[] categories = categoryAdapter.categories;
                if (adapterPosition < categories.length) {
                    ContactInfo category = categories[adapterPosition];
                    // Assumes a CategoryClickHandler listener and a CategoryCallback callback.
                    // Other types throw ClassCastException.
                    SelectionPage selectionPage = ((CategoryClickHandler) categoryAdapter.listener).page;
                    SelectionPage.Callback callback = selectionPage.listener;
                    String name = category.getName();
                    int id = category.getId();
                    EditGroupInfoFragment fragment = ((CategoryCallback) callback).fragment;
                    // Picking the category the screen opened with clears the change flag. Any
                    // other pick stores its name and id and redraws the category row.
                    if (fragment.argCategoryId != id) {
                        fragment.categoryChanged = true;
                        fragment.categoryName = name;
                        fragment.categoryId = id;
                        fragment.adapter.notifyItemChanged(fragment.categoryRow);
                    } else {
                        fragment.categoryChanged = false;
                    }
                    // The done button is refreshed in both cases, before the dialog closes.
                    fragment.updateMenuVisibility();
                    selectionPage.dismiss();
                }
            }
        }
    }
}
