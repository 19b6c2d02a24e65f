/*
 * Bottom dialog listing categories in a vertical RecyclerView. createView inflates list_layout and
 * keeps its binding. setupViews reads that binding, so it must run after createView. It colours
 * the root with the theme's windowBackground, attaches the adapter, and installs a
 * CategoryClickHandler built from this dialog as the item listener. The Callback passed to the
 * constructor stays in listener.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelbenix.messenger.activity.MainActivity;

public class SelectionPage extends BaseBottomDialog {

    public CategoryAdapter adapter = new CategoryAdapter();
    public ListLayoutBinding3 binding;
    public Callback listener;

    public SelectionPage(MainActivity activity, Callback listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Empty type. CategoryItemClickListener casts it to CategoryCallback, so other implementations fail
     * on click.
     */
    public interface Callback {

    }

    @Override
    public View createView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.list_layout, null, false);
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The click handler receives the whole dialog, so it can reach listener and the binding.
        adapter.listener = new CategoryClickHandler(this);
    }
}
