/*
 * Shows one kind of a chat's media, chosen by the "dataType" argument: images and videos in a
 * grid, audio and files in a vertical list. Each page arrives through a callback that appends it
 * to the adapter, updates page and hasMore, and posts a UI-thread task. A page comes either whole
 * from the chat fragment's per-type cache or from a loader anchored on the last cached message, on
 * the chat fragment's message, or on a group fetched first. Scrolling to the bottom and the
 * fragment's menu becoming visible both trigger loading. dataSource must be a
 * ChatMediaFragment.MessageCache set before the view is made, since loading and both delete
 * handlers cast it. The fragment and visible item holders are registered with the image loader
 * only while a view exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.view.WrapGridLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MediaListFragment extends BaseFragment {
    /**
     * page starts at INITIAL_STATE + 1, which is 1.
     */
    public static final int INITIAL_STATE = 0;
    public ChatMediaFragment.SelectionListener dataSource;
    public MediaGridAdapter adapter;
    public RecyclerListBinding binding;
    public MainActivity activity;
    /**
     * Last seen orientation; onConfigurationChanged rebuilds the grid only when this differs.
     */
    public int orientation;
    public String dataType;
    /**
     * Counts pages of 20 messages, starting at 1.
     */
    public int page;
    public boolean hasMore;
    /**
     * Blocks a second request while one is running; both callbacks clear it.
     */
    public boolean loading = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast requires the host activity to be MainActivity; any other activity throws
            // here.
            this.activity = (MainActivity) context;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            try {
                WrapGridLayoutManager layoutManager = (WrapGridLayoutManager) binding.recyclerView.getLayoutManager();
                layoutManager.removeAllViews();
                // A column count of 2 becomes 3 spans; any other count is used unchanged.
                layoutManager.setSpanCount((AppUtils.getColumnCount() == 2) ? 3 : AppUtils.getColumnCount());
                binding.recyclerView.setLayoutManager(layoutManager);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments dataType stays null, so no layout manager is chosen later.
            dataType = getArguments().getString("dataType");
        }
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView unregisters, so a view made again for the same fragment registers again.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this);
        }
        // Baseline for later orientation comparisons.
        orientation = SmsApp.instance.getResources().getConfiguration().orientation;

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shared_media_item, container, false);

        adapter = new MediaGridAdapter(accountId);
        adapter.selectionListener = dataSource;

        binding.recyclerView.setItemAnimator(null);
        if ("msgImage".equals(dataType) || "msgVideo".equals(dataType)) {
            final WrapGridLayoutManager layoutManager =
                    new WrapGridLayoutManager(activity, ((AppUtils.getColumnCount() == 2) ? 3 : AppUtils.getColumnCount()));
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view type 6 takes the whole row
                    return (adapter.getItemViewType(position) == 6) ? layoutManager
                            .getSpanCount() : 1;
                }
            });
            binding.recyclerView.setLayoutManager(layoutManager);
        } else if ("msgAudio".equals(dataType) || "msgFile".equals(dataType)) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        // The footer shows from the start while the first page is still loading.
        adapter.showFooter = true;
        adapter.notifyDataSetChanged();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only when the list is already at its bottom, so
                // loading runs once scrolling stops there.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (hasMore) {
                        adapter.showFooter = true;
                        adapter.notifyDataSetChanged();
                        // Jumps to the last position so the freshly shown footer is on screen.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                        loadMessages();
                    }
                }
            }
        });
        binding.rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        binding.titleText.setTextColor(ThemeColors.getColor("defaultTitle"));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this);
        }
        // Visible item holders may have registered themselves, so each is unregistered along with
        // the fragment.
        for (int j = 0; j < binding.recyclerView.getChildCount(); j++) {
            RecyclerView.ViewHolder holder = binding.recyclerView.getChildViewHolder(binding.recyclerView.getChildAt(j));
            if (SmsApp.getImageLoader().isRegistered(holder)) {
                SmsApp.getImageLoader().unregister(holder);
            }
        }
        super.onDestroyView();
    }

    //to load list of messages
    public void loadMessages() {
        // Hidden or not user-visible fragments and overlapping calls do nothing.
        if (!isVisible() || !getUserVisibleHint() || loading) {
            return;
        }
        loading = true;
        MessagesCallback callback = new MessagesCallback() {
            @Override
            public void onSuccess(List<MessageModel> messages) {
                loading = false;
                adapter.items.addAll(messages);
                // An empty batch ends paging.
                hasMore = (messages.size() != 0);
                if (hasMore) {
                    // Example: 12 messages move page from 1 to 2; 45 messages set page to (45 +
                    // 20) / 20 = 3.
                    if (20 >= messages.size()) {
                        page++;
                    } else {
                        page = (messages.size() + 20) / 20;
                    }
                }
                AppUtils.runOnUIThread(new MediaLoadedTask(MediaListFragment.this), 0);
            }

            @Override
            public void onFailure(ApiResult errorModel) {
                loading = false;
                if (errorModel != null && !TextUtils.isEmpty(errorModel.message)) {
                    try {
                        // The error text is parsed as JSON and only a non-null "message" field is
                        // toasted; text that is not JSON throws and is printed.
                        JSONObject jsonObject = new JSONObject(errorModel.message);
                        if (jsonObject.has("message") && !jsonObject.isNull("message")) {
                            AppUtils.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AppUtils.runOnUIThread(new MediaLoadFailedTask(MediaListFragment.this), 0);
            }
        };
        ChatMediaFragment.MessageCache messageCache = (ChatMediaFragment.MessageCache) dataSource;
        ChatMediaFragment chatFragment = messageCache.chatFragment;
        // With no chat room id the failure path runs with null, which skips the toast and posts
        // only the failure task.
        if (chatFragment.chatRoomId > 0L) {
            // serve the page from the cache when it already holds enough messages
            if (chatFragment.messagesByType.containsKey(dataType)) {
                List<MessageModel> cached = messageCache.chatFragment.messagesByType.get(dataType);
                if (cached != null) {
                    // Example: page 1 with 5 cached serves the cache; page 2 with 30 cached fails
                    // 40 < 30 and goes on to load. The whole cached list is passed, not a slice.
                    if (page * 20 < cached.size() || page == 1 && cached.size() > 0) {
                        callback.onSuccess(messageCache.chatFragment.messagesByType.get(dataType));
                        return;
                    }
                }
            }
            // Loader results pass through a handler given the cache and type before reaching the
            // callback above.
            CachedMessagesCallback resultHandler = new CachedMessagesCallback(messageCache, dataType, callback);
            MediaPageLoader pageLoader = new MediaPageLoader(messageCache, dataType, resultHandler);
            if (chatFragment.messagesByType.containsKey(dataType)) {
                List<MessageModel> cached = chatFragment.messagesByType.get(dataType);
                // An empty or null cached list starts no request.
                if (cached != null && cached.size() > 0) {
                    pageLoader.loadFrom(cached.get(cached.size() - 1));
                }
            } else {
                MessageModel anchorMessage = chatFragment.message;
                if (anchorMessage != null) {
                    pageLoader.loadFrom(anchorMessage);
                } else {
                    // With no anchor message, the chat's group is fetched first and the wrapper
                    // gets the page loader.
                    MessageController.getInstance(accountId).fetchGroup(chatFragment.chatRoomId, new ChatMediaMessageListenerWrapper(chatFragment, pageLoader));
                }
            }
        } else {
            callback.onFailure(null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the adapter exists; paging stays off until the first result
        // sets hasMore.
        page = INITIAL_STATE + 1;
        hasMore = false;
        adapter.items.clear();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Loads the first page when the fragment's menu becomes visible and the list is still
        // empty.
        if (menuVisible && adapter.items.isEmpty()) {
            loadMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaDelete(LongPair event) {
        // The event's first value is matched against the chat room id and its second against item
        // ids.
        if (((ChatMediaFragment.MessageCache) dataSource).chatFragment.chatRoomId == event.first) {
            // Scans from the end and removes only the last matching item.
            for (int index = adapter.items.size() - 1; index >= 0; --index) {
                if (adapter.items.get(index).id == event.second) {
                    adapter.items.remove(index);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // The empty-list title shows only when no items remain.
            binding.titleText.setVisibility(((adapter != null) && (adapter.items.size() == 0)) ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaDelete(MessageHolder message) {
        // Acts only when the chat room id is 0; the event's contents are not read, and the last
        // item whose id is 0 is removed.
        if (((ChatMediaFragment.MessageCache) dataSource).chatFragment.chatRoomId == 0) {
            for (int index = adapter.items.size() - 1; index >= 0; --index) {
                if (adapter.items.get(index).id == 0L) {
                    adapter.items.remove(index);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            binding.titleText.setVisibility(((adapter != null) && (adapter.items.size() == 0)) ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }
}
