/*
 * A fragment that shows the call log for its account in a RecyclerView below an action bar, with
 * an empty-state picture and text stacked over the list. It subscribes to the bus returned by
 * SmsApp.getImageLoader() from onCreate until its view is destroyed. Building the view, a
 * CallEvent and a ValueHolder event each call reloadData. reloadData clears the items and posts a
 * CallLogLoader task, whose results come back through a CallLogCallback that holds this fragment.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ListFragment extends BaseFragment {

    public static final String TAG = ListFragment.class.getSimpleName();
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public ChatListAdapter adapter;
    /**
     * Set in onAttach. onCreateView uses it as the Context for every view, so the fragment must be
     * attached before its view is built.
     */
    public MainActivity activity;
    /**
     * Emptied at the start of each reloadData.
     */
    public List<MediaInfo> items = new ArrayList<>();
    public FrameLayout rootLayout;

    public ListFragment() {
        new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity is cast to MainActivity, so attaching to another activity type throws
        // ClassCastException. A context that is not an Activity leaves activity null.
        if (context instanceof Activity) {
            this.activity = (MainActivity) context;
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The check keeps the fragment from being registered a second time.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

        rootLayout = new FrameLayout(activity);

        // createActionBar fills the inherited actionBar field, which the following lines
        // configure.
        createActionBar(activity);
        actionBar.setTitle(LocaleHelper.getString(R.string.callLog));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Item id -1 pops the back stack, and every other id does nothing.
                if (id == -1) {
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        });
        // Index 0 makes the action bar the first child, so the list and the empty view added later
        // are drawn over it wherever they overlap.
        rootLayout.addView(actionBar, 0);

        rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));

        recyclerView = new RecyclerView(activity);
        // With no item animator, each reload swaps rows without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(activity));
        // accountId is inherited and also selects the call log manager in reloadData.
        adapter = new ChatListAdapter(accountId, activity);
        recyclerView.setAdapter(adapter);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 60dp top margin keeps the list below the action bar, and the empty view uses the
        // same margin.
        lp.topMargin = AppUtils.dp(60);
        rootLayout.addView(recyclerView, lp);

        // Added after the list, so it is drawn on top of it. fillViewport lets its content stretch
        // to full height so it can be centered.
        scrollView = new NestedScrollView(activity);
        scrollView.setFillViewport(true);
        lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout rl = new RelativeLayout(activity);
        rl.setGravity(Gravity.CENTER);
        // The 50dp bottom padding moves the centered content up from the true center.
        rl.setPadding(0, 0, 0, AppUtils.dp(50));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(rlp);
        // rlp is reused for the 150dp square image, centered in its parent.
        rlp =
            new RelativeLayout.LayoutParams(AppUtils.dp(150), AppUtils.dp(150));
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams rlp2;

        ImageView iv = new ImageView(activity);
        iv.setBackground(AppUtils.getDrawable(activity, R.drawable.ic_no_call_log));
        // The id lets the text's BELOW rule find the image.
        iv.setId(R.id.empty_view);

        TextView tv = new TextView(activity);
        tv.setText(LocaleHelper.getString(R.string.no_file));
        tv.setTypeface(FontManager.getTypeface(2));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#6e7186"));
        rlp2 = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp2.setMargins(0, AppUtils.dp(20), 0, 0);
        rlp2.addRule(RelativeLayout.BELOW, iv.getId());
        rlp2.addRule(RelativeLayout.CENTER_HORIZONTAL);

        rl.addView(iv, rlp);
        rl.addView(tv, rlp2);

        scrollView.addView(rl);

        // This lp is the second params object, the one for the scroll view.
        lp.topMargin = AppUtils.dp(60);
        rootLayout.addView(scrollView, lp);
        // Registers again here because onDestroyView unregisters while the fragment itself can
        // stay alive and build a new view.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
        // The first load runs while the view is still being built.
        reloadData();
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        // Once unregistered, events stop triggering reloads until the next onCreateView.
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Any call event reloads the whole list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallEvent event) {
        reloadData();
    }

    /**
     * Clears the items right away, then posts a CallLogLoader with no delay on the shared
     * executor. The CallLogCallback holding this fragment receives the result later.
     */
    public final void reloadData() {
        this.items.clear();

        CallNotificationManager callLogManager =
            CallNotificationManager.getInstance(accountId);

        CallLogCallback callLogLoader = new CallLogCallback(this);

        CallLogLoader task = new CallLogLoader(callLogManager, 0L, callLogLoader);

        AppExecutors.executor.postDelayed(
            task,
            0L);
    }

    /**
     * A ValueHolder event triggers the same full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder newState) {
        reloadData();
    }
}
