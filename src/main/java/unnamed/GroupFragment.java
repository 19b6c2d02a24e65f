/*
 * Fragment showing the member list for one category. Arguments are read when the view is created.
 * onViewCreated themes the toolbar and list, sets up paging and click handlers, shows the progress
 * bar and asks ChatroomManager for member ids, and the callback posts an adapter update task to
 * the UI thread. It stays registered with the image loader while its view exists and handles
 * selection-count events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GroupFragment extends BaseFragment {
    public static final String TAG = GroupFragment.class.getSimpleName();

    public long categoryId;
    public String categoryTitle;
    public ChatInfo subscription;
    public MainActivity activity;

    public BaseChatLayoutBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity is cast to MainActivity, so the host must be one; onViewCreated later reads
        // activity for theme colors.
        if (context instanceof Activity) activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing id defaults to 0, and without any arguments both fields keep their earlier
            // values.
            categoryId = arguments.getLong("CategoryId", 0);
            categoryTitle = arguments.getString("CategoryTitle");
        }
        // attachToParent is false, because the fragment framework adds the returned root to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, 2131558530, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering mirrors the guarded register in onViewCreated, so a recreated view
        // registers once again.
        if (SmsApp.getImageLoader().isRegistered(this)) SmsApp.getImageLoader().unregister(this);
        if (subscription != null) subscription.filter(null);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectionCountEvent event) {
        if (event != null) {
            // A count of 3 shows as (3), and a null event leaves the text unchanged.
            binding.countText.setText(new StringBuilder().append("(").append(event.count).append(")").toString());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }

        // Set colors
        final PorterDuffColorFilter indeterminateColorFilter = new PorterDuffColorFilter(
                AppUtils.getThemeColors(activity)[0], PorterDuff.Mode.SRC_IN
        );
        // Tinting the indeterminate drawable with the first theme color needs activity, which
        // onAttach set.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(indeterminateColorFilter);
        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        binding.toolbarLayout.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        binding.searchInput.setTextColor(ThemeColors.getColor("defaultInputText"));
        binding.searchInput.setHintTextColor(ThemeColors.getColor("defaultInputHint"));
        binding.titleText.setTextColor(ThemeColors.getColor("toolbarTitle"));
        binding.countText.setTextColor(ThemeColors.getColor("toolbarTitle"));
        binding.backButton.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));
        binding.exitButton.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("toolbarIcon"), PorterDuff.Mode.SRC_IN));

        // Set typeface
        binding.countText.setTypeface(FontManager.getTypeface(5));
        binding.titleText.setTypeface(FontManager.getTypeface(5));

        // toolbar title
        binding.titleText.setText(categoryTitle);

        // customize recyclerview
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getActivity());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        EndlessScrollListener scrollListener = new ChatScrollListener(this, layoutManager);
        // The listener starts at the page stored on the registry's entry with id 2, so paging
        // resumes from there rather than from the start.
        scrollListener.currentPage = ChatRoomRegistry.getInstance(BaseFragment.accountId).findById(2L).currentPage;
        binding.recyclerView.addOnScrollListener(scrollListener);

        // set onClickListeners
        binding.backButton.setOnClickListener(new GroupBackClickListener(this));
        binding.exitButton.setOnClickListener(new GroupExitClickListener(this));
        binding.actionButton.setOnClickListener(new ActionButtonClickListener(this));

        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        binding.progressBar.setVisibility(View.VISIBLE);
        ChatroomManager.getInstance(BaseFragment.accountId).fetchGroupMembers(
                1, ChatroomManager.getInstance(BaseFragment.accountId).priority, 2L, new ChatroomManager.ChatroomListener() {
                    @Override
                    public void onIdsLoaded(final List<Long> ids) {
                        // The callback can arrive after the view is destroyed, so ids are dropped
                        // when there is no view; otherwise the adapter update is posted with no
                        // delay.
                        if (GroupFragment.this.getView() != null) {
                            AppUtils.runOnUiThread(new GroupAdapterUpdateTask(GroupFragment.this, ids), 0L);
                        }
                    }
                });
    }
}
