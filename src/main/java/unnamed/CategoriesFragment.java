/*
 * Builds the categories screen in code: a vertical layout holding the action bar and a
 * RecyclerView whose adapter shows the categories list. The list is reloaded by posting a
 * CategoriesRefreshTask to the database thread, once when the view is created and again through
 * refreshCategories. Each bound row gets a CategoryRowClickListener on its container and a
 * CategoryRenameListener for long presses on the whole row. The static accessors give other
 * classes the fragment's binding and activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

import java.util.ArrayList;

/**
 * The user's chat categories, one row each; the delete button of a category that is not a default
 * one removes it after a confirmation, and a long press renames it.
 */
public class CategoriesFragment extends BaseFragment {
    /**
     * Backs the adapter by position; getItemCount and onBindViewHolder read it directly.
     */
    public final ArrayList<ChatMessage> categories = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    /**
     * Set in onCreateView; null until the view has been created.
     */
    public Views binding;
    /**
     * Set in onAttach: an Activity that is not a MainActivity throws ClassCastException, and a
     * context that is not an Activity leaves this null.
     */
    public MainActivity activity;

    public static Views getBinding(CategoriesFragment fragment) {
        return fragment.binding;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view here uses activity as its context, so onAttach must already have run with a
        // MainActivity.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        createActionBar(activity);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled, and it pops the fragment back stack; any other id is
                // ignored.
                if (id == -1) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        });
        root.addView(actionBar, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = new RecyclerView(activity);
        // A fixed id lets the framework save and restore the list's state.
        list.setId(R.id.categories_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ListAdapter();
        list.setAdapter(adapter);
        root.addView(list, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding = new Views(root, list);
        // The first load is posted to the database thread with zero delay instead of running
        // inline, so onCreateView returns without waiting for it.
        AppExecutors.dbThread.postDelayed(new CategoriesRefreshTask(this), 0L);
        return root;
    }

    /**
     * Both accessors return the same activity field, so each is null before onAttach.
     */
    public static MainActivity getMainActivity(CategoriesFragment fragment) {
        return fragment.activity;
    }

    public static Context getContext(CategoriesFragment fragment) {
        return fragment.activity;
    }

    /** Reads the categories again after one was switched on or off or removed. */
    public static void refreshCategories(CategoriesFragment fragment) {
        AppExecutors.dbThread.postDelayed(new CategoriesRefreshTask(fragment), 0L);
    }

    /**
     * The two views built in onCreateView.
     */
    public static final class Views {
        public final LinearLayout root;
        public final RecyclerView categoriesRecyclerView;

        public Views(LinearLayout root, RecyclerView categoriesRecyclerView) {
            this.root = root;
            this.categoriesRecyclerView = categoriesRecyclerView;
        }
    }

    public final class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> {
        /**
         * Row listeners are handed this adapter, and this field gives them a way to reach the
         * fragment.
         */
        public final CategoriesFragment owner = CategoriesFragment.this;

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The false flag inflates the row without attaching it, since RecyclerView attaches
            // rows itself.
            return new Holder((RowCategoriesListBinding) StringHelpers.inflateBinding(parent, R.layout.row_categories_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ChatMessage category = categories.get(position);
            holder.binding.textView.setText(category.name);
            // The container is hidden when ChatRoomRegistry.containsId holds for the category's id
            // and shown for every other category.
            holder.binding.container.setVisibility(ChatRoomRegistry.containsId(category.id) ? View.GONE : View.VISIBLE);
            // Both listeners are set again on each bind, which replaces the ones left from the
            // row's previous category.
            holder.binding.container.setOnClickListener(new CategoryRowClickListener(this, category, position));
            holder.itemView.setOnLongClickListener(new CategoryRenameListener(this, category));
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public final RowCategoriesListBinding binding;

            public Holder(RowCategoriesListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The title color is set once per holder, not on each bind.
                binding.textView.setTextColor(ThemeColors.getColor("listTitle"));
            }
        }
    }
}
