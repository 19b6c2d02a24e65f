/*
 * Shows the blocked users of accountId in a RecyclerView under an action bar that onCreateView
 * builds. When the ChatBlacklist for that account has no entries, an empty view is shown in place
 * of the list. onAttach must run before onCreateView, because activity supplies the action bar,
 * the layout manager and the adapter's context. The adapter receives callback, a BackCallback that
 * asks for confirmation before unblocking a tapped user. The menu listener receives the fragment
 * itself, and closeFragment pops whichever back stack holds it.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

/**
 * Fragment that lists blacklisted items.
 */
public class SearchFragment extends BaseFragment {

	public static final String TAG = SearchFragment.class.getSimpleName();

	public BlockedUsersAdapter adapter;

	public MainActivity activity;
	public LayoutBinding binding;
	public Callback callback = new BackCallback(this);

	/**
	 * Closes the currently displayed fragment.
	 */
	public void closeFragment() {
		// A nested fragment sits on its parent's child back stack, and a top-level one sits on the
		// activity's.
		if (getParentFragment() == null) {
			activity.getSupportFragmentManager().popBackStack();
		} else {
			getParentFragment().getChildFragmentManager().popBackStack();
		}
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Keep a reference to the hosting activity.
		if (context instanceof Activity)
			activity = (MainActivity) context;
	}

	@Override
	public View onCreateView(
	        LayoutInflater inflater,
	        ViewGroup container,
	        Bundle savedInstanceState) {

		// Inflate the layout and initialize the ActionBar.
		binding = DataBindingUtil.inflate(
		        inflater,
		        R.layout.fragment_black_list,
		        container,
		        false);


		// actionBar is used from here on, so it is created first from the host activity.
		createActionBar(activity);
		actionBar.setTitle(activity.getString(R.string.title_blacklisted_items));
		actionBar.setActionBarMenuOnItemClick(new SearchActionBarListener(this));
		// Adds menu item id 1 with a back icon; its clicks go to the listener set just above.
		actionBar.createMenu().addItem(1, R.drawable.ic_back);

		// The bar is pinned to the top, full width, at the current action bar height.
		binding.container.addView(actionBar,
		        LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.getCurrentActionBarHeight(), Gravity.TOP | Gravity.LEFT));

		((FrameLayout.LayoutParams) binding.emptyView.getLayoutParams()).topMargin =
		        ((FrameLayout.LayoutParams) binding.recyclerView.getLayoutParams()).topMargin =
		                ActionBar.getStatusBarHeight(actionBar.occupyStatusBar); // the bar's full height: it takes the status bar's too
		// Apply theme colors.
		binding.container.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
		binding.textView.setTextColor(ThemeColors.getColor("defaultTitle"));
		binding.recyclerView.setBackgroundColor(ThemeColors.getColor("windowBackground"));

		// Fix recycler view flashing on change item.
		RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
		// Change animations are turned off only for a SimpleItemAnimator, and any other animator
		// is left as it is.
		if (itemAnimator instanceof SimpleItemAnimator)
			((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

		// Set up the RecyclerView with a linear layout.
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setLayoutManager(new WrapLinearLayoutManager(activity));

		// The adapter reports item taps through callback, so a tap opens the unblock dialog.
		adapter = new BlockedUsersAdapter(
		        accountId,
		        activity,
		        callback);
		binding.recyclerView.setAdapter(adapter);

		// The check runs once, at view creation. With 0 entries the empty view is shown and the
		// list is hidden; otherwise both keep the visibility the layout gives them.
		if (ChatBlacklist.getInstance(accountId).blacklistView.size() == 0) {
			binding.emptyView.setVisibility(View.VISIBLE);
			binding.recyclerView.setVisibility(View.GONE);
		}

		return binding.getRoot();
	}

	/**
	 * BackCallback is the implementation this fragment passes to its adapter.
	 */
	public interface Callback {
		void onItemClick(int position);
	}
}
