/*
 * Reloads the current account's chat categories from ChatDatabase. Then, through
 * AppUtils.runDelayed with zero delay, it replaces the fragment's category list, refreshes the
 * adapter and shows the category RecyclerView only when the list is non-empty.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class CategoriesRefreshTask implements Runnable {
    public final CategoriesFragment owner;

    @Override
    public final void run() {
        List categories = ChatDatabase.getInstance(BaseFragment.accountId).loadCategories(true);

        AppUtils.runDelayed(new Runnable() {
            @Override
            public final void run() {
                owner.categories.clear();
                owner.categories.addAll(categories);

                RecyclerView.Adapter adapter = owner.adapter;
                if (adapter == null) {
                    // Reports the missing adapter; the throw null after it ensures this path never
                    // falls through to notifyDataSetChanged, even if the report returned.
                    Preconditions2.throwUninitializedAccess("mAdapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();

                int visible = owner.categories.size() > 0 ? View.VISIBLE : View.GONE;

                RecyclerView categoriesRecyclerView = CategoriesFragment.getBinding(owner).categoriesRecyclerView;
                Preconditions2.checkExpressionValue(categoriesRecyclerView, "binding.categoriesRecyclerView");
                categoriesRecyclerView.setVisibility(visible);
            }
        }, 0);
    }
    public CategoriesRefreshTask(CategoriesFragment fragment) {
        owner = fragment;
    }
}
