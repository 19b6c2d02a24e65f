package com.pelbenix.messenger.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CategoryAddClickListener;
import unnamed.PayloadHolder;
import unnamed.CategoryRemoveListener;
import unnamed.CategorySettingClickListener;
import unnamed.UnreadCountEvent;
import unnamed.CategoryClickListener;
import unnamed.CategoryLongClickListener;
import unnamed.CategoryLoadCallback;
import unnamed.CategoriesChangedEvent;
import unnamed.FontManager;
import unnamed.CategorySelectedEvent;
import unnamed.CategoryScrollEvent;
import unnamed.ChatMessage;
import unnamed.ChatListFragment;
import unnamed.AppUtils;
import unnamed.LayoutHelper;
import unnamed.ThemeColors;
import unnamed.CategorySegmentSetupTask;
import unnamed.Subscribe;
import unnamed.AppExecutors;
import unnamed.ChatRoomRegistry;
import unnamed.LocaleHelper;

public class CategorySegment extends View {
    public int                    accountId;
    public LinearLayoutManager    layoutManager;
    public RecyclerView           recyclerView;
    public ChatListFragment       callback;
    public CategoryAdapter        adapter;
    public MainActivity           activity;
    public static final int       DEFAULT_POSITION = 0;
    public boolean                showHeaders      = false;
    public boolean                standalone;

    public CategorySegment(int accountId, Activity activity) {
        super(activity);

        this.accountId = accountId;
        this.activity = (MainActivity) activity;
    }


    public void loadCategories(Fragment self,
            OnViewClickListener listener) {
        ChatRoomRegistry manager = ChatRoomRegistry.getInstance(accountId);
        CategoryLoadCallback callback =
                new CategoryLoadCallback(this, self, listener);
        CategorySegmentSetupTask task =
                new CategorySegmentSetupTask(manager, callback);

        AppExecutors.dbThread.postDelayed(task, 0L);
    }


    public interface CategoryItemListener {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoriesChangedEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            layoutManager
                    .scrollToPosition(ChatRoomRegistry.getInstance(accountId).indexOf(
                            ChatRoomRegistry.getInstance(accountId).getSelectedId()) + 2);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayloadHolder holder) {
        if (adapter == null) {
            adapter = new CategoryAdapter();
        }

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        layoutManager
                .scrollToPosition(ChatRoomRegistry.getInstance(accountId).indexOf(
                        ChatRoomRegistry.getInstance(accountId).getSelectedId()) + 2);
        if (holder != null && holder.payload != null) {
            CategorySelectedEvent categorySelectedEvent = new CategorySelectedEvent(
                    holder.payload.id);
            SmsApp.postEventIfActive(accountId, categorySelectedEvent);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryScrollEvent event) {
        layoutManager
                .scrollToPosition(ChatRoomRegistry.getInstance(accountId).indexOf(
                        ChatRoomRegistry.getInstance(accountId).getSelectedId()) + 2);
    }


    public class CategoryAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CategorySegment segment = CategorySegment.this;

        public class ItemListener implements CategoryItemListener {
            public final CategoryItemView itemView;
            public final CategoryAdapter outer = CategoryAdapter.this;

            public ItemListener(CategoryItemView itemView) {
                this.itemView = itemView;
            }
        }
        @Override
        public int getItemCount() {
            if (showHeaders) {
                return ChatRoomRegistry.getInstance(accountId).items.size() + 3;
            }
            return ChatRoomRegistry.getInstance(accountId).items.size();

        }


        @Override
        public int getItemViewType(int position) {
            boolean lastPosition =
                    position == (ChatRoomRegistry.getInstance(accountId).items.size() + 2);
            boolean firstPosition = position == 1;
            boolean defaultHeadr = position == 0;

            if (lastPosition && showHeaders) {
                return 0;
            } else if (firstPosition && showHeaders) {
                return 2;
            } else if (defaultHeadr && showHeaders) {
                return 3;
            } else {
                return 1;
            }

        }


        public class SegmentHolder extends RecyclerView.ViewHolder {

            public SegmentHolder(View itemView) {
                super(itemView);
            }
        }


        public class EndButtonHolder extends RecyclerView.ViewHolder {
            public final CategoryAdapter adapter = CategoryAdapter.this;
            public LinearLayout container;
            public ImageButton button;
            public static final int DEFAULT_POSITION = 0;


            public EndButtonHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView;
                ViewGroup.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                ((LinearLayout.LayoutParams) layoutParams).gravity =
                        Gravity.CENTER;
                container.setLayoutParams(layoutParams);
                button = new ImageButton(activity);
                button.setBackgroundResource(2131231599);

                button.setImageResource(AppUtils
                        .getIconResource(2131100067));
                LinearLayout.LayoutParams btnParam =
                        new LinearLayout.LayoutParams(
                                AppUtils.dp(30),
                                AppUtils.dp(30));
                btnParam.gravity = Gravity.CENTER;
                btnParam.setMargins(AppUtils.dp(5), 0, AppUtils.dp(5), 0);
                button.setLayoutParams(btnParam);
                container.addView(button);
                button.setOnClickListener(
                        new CategoryAddClickListener(this));

            }
        }


        public class LeadingButtonHolder extends RecyclerView.ViewHolder {
            public final CategoryAdapter adapter = CategoryAdapter.this;
            public LinearLayout container;
            public ImageButton button;


            public LeadingButtonHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView;
                ViewGroup.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                ((LinearLayout.LayoutParams) layoutParams).gravity =
                        Gravity.CENTER;
                container.setLayoutParams(layoutParams);
                button = new ImageButton(activity);
                button.setBackgroundResource(2131231460);

                button.setImageResource(AppUtils
                        .getIconResource(2131100067));
                LinearLayout.LayoutParams btnParam =
                        new LinearLayout.LayoutParams(
                                AppUtils.dp(30),
                                AppUtils.dp(30));
                btnParam.gravity = Gravity.CENTER;
                btnParam.setMargins(AppUtils.dp(5), 0, AppUtils.dp(5), 0);
                button.setLayoutParams(btnParam);
                container.addView(button);
                button.setOnClickListener(
                        new CategoryRemoveListener(this));

            }
        }


        public class TrailingButtonHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public ImageButton button;


            public TrailingButtonHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView;
                ViewGroup.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                ((LinearLayout.LayoutParams) layoutParams).gravity =
                        Gravity.CENTER;
                container.setLayoutParams(layoutParams);
                button = new ImageButton(activity);
                button.setBackgroundResource(2131231423);

                button.setImageResource(AppUtils
                        .getIconResource(2131100067));
                LinearLayout.LayoutParams btnParam =
                        new LinearLayout.LayoutParams(
                                AppUtils.dp(30),
                                AppUtils.dp(30));
                btnParam.gravity = Gravity.CENTER;
                btnParam.setMargins(AppUtils.dp(5), 0, AppUtils.dp(5), 0);
                button.setLayoutParams(btnParam);
                container.addView(button);
                button.setOnClickListener(
                        new CategorySettingClickListener(this));

            }

            public final CategoryAdapter categoryAdapter = CategoryAdapter.this;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                int position) {
            if (holder.getItemViewType() == 1) {
                CategoryItemView itemView =
                        (CategoryItemView) holder.itemView;

                // with headers shown, the first two positions are button holders
                if (showHeaders) {
                    itemView.bind(holder.getAdapterPosition() - 2);
                } else {
                    itemView.bind(holder.getAdapterPosition());

                }
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                int viewType) {
            if (viewType == 0 && showHeaders) {
                return new EndButtonHolder(new LinearLayout(activity));
            } else if (viewType == 2 && showHeaders) {
                return new LeadingButtonHolder(new LinearLayout(activity));

            } else if (viewType == 3 && showHeaders) {
                return new TrailingButtonHolder(new LinearLayout(activity));

            }

            CategoryItemView itemView = new CategoryItemView(getContext(),
                    this);
            itemView.listener = new ItemListener(itemView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(
                    AppUtils.dp(1), 0,
                    AppUtils.dp(1), 0);
            itemView.setLayoutParams(params);
            itemView.setOrientation(LinearLayout.HORIZONTAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setMinimumWidth(AppUtils.dp(60));
            itemView.setOnClickListener(
                    new CategoryClickListener(itemView));
            itemView.setOnLongClickListener(
                    new CategoryLongClickListener(itemView));

            return new SegmentHolder(itemView);
        }


        public final CategorySegment categorySegment = CategorySegment.this;
    }

    public class CategoryItemView extends LinearLayout {
        public final CategorySegment segment = CategorySegment.this;
        public TextView        badgeView;
        public CustomTextView  titleView;
        public ChatMessage     category;
        public int             position;
        public CategoryItemListener listener;


        public CategoryItemView(Context context, CategoryAdapter adapter) {
            super(context);
        }


        public CategoryItemView bind(int pos) {
            position = pos;
            removeAllViews();
            if (LocaleHelper.getInstance().isRtl) {
                titleView = new CustomTextView(getContext());
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                titleView.setSingleLine(true);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTypeface(FontManager.getTypeface(2));
                addView(titleView, LayoutHelper.createLinear(ViewGroup
                        .LayoutParams.MATCH_PARENT, 22, Gravity.CENTER,
                        10, 5, 10, 5));
                badgeView = new TextView(getContext());
                badgeView.setGravity(Gravity.CENTER);
                badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                badgeView.setTypeface(FontManager.getTypeface(6));
                badgeView.setMinimumWidth(AppUtils.dp(22));
                badgeView.setPadding(AppUtils.dp(4), 0,
                        AppUtils.dp(4), 0);
                addView(badgeView, LayoutHelper.createLinear(ViewGroup
                        .LayoutParams
                        .WRAP_CONTENT, 22, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                        0, 0, 5, 0));
            } else {
                badgeView = new TextView(getContext());
                badgeView.setGravity(Gravity.CENTER);
                badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                badgeView.setTypeface(FontManager.getTypeface(6));
                badgeView.setMinimumWidth(AppUtils.dp(22));
                badgeView.setPadding(AppUtils.dp(4), 0,
                        AppUtils.dp(4), 0);
                addView(badgeView, LayoutHelper.createLinear(ViewGroup
                        .LayoutParams
                        .WRAP_CONTENT, 22, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                        5, 0, 0, 0));

                titleView = new CustomTextView(getContext());
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                titleView.setSingleLine(true);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTypeface(FontManager.getTypeface(2));
                addView(titleView, LayoutHelper.createLinear(ViewGroup
                        .LayoutParams.MATCH_PARENT, 22, Gravity.CENTER,
                        10, 5, 10, 5));
            }


            category = ChatRoomRegistry.getInstance(accountId).items.get(pos);
            setTag(pos);
            titleView.setText(category.title);
            updateSelectedState();
            updateBadge();
            return this;
        }


        public final void updateSelectedState() {
            category.selected = category.id == ChatRoomRegistry
                    .getInstance(accountId).getSelectedId();
            titleView.setTextColor(category.selected ? ThemeColors.getColor("categoryEnableText") : ThemeColors.getColor("categoryDisableText"));
            setBackground(AppUtils.createCategoryBackground(category.selected));
        }


        public final void updateBadge() {
            long id = category.id;
            int count = category.unreadCount;

            // categories with id 2 and 0 never show an unread badge
            if (count <= 0 || id == 2L || id == 0L) {
                badgeView.setVisibility(View.GONE);
                return;
            }

            badgeView.setText(AppUtils.formatCount(count));
            if (category.selected) {
                badgeView.setBackground(AppUtils.getDrawable(getContext(),
                        2131231953));
            } else {
                AppUtils.setRoundBackground(
                        badgeView, ThemeColors.getColor("badge"),
                        0, 0);
            }
            badgeView.setTextColor(ThemeColors.getColor(category.selected ? "widgetActivate" : "badgeText"));
            badgeView.setVisibility(View.VISIBLE);
        }


        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (!SmsApp.getImageLoader().isRegistered(this)) {
                SmsApp.getImageLoader().register(this);
            }
        }


        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();

        }


        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(UnreadCountEvent event) {
            if (category.id == event.categoryId) {
                updateBadge();
            }

        }


        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void onEventMainThread(CategorySelectedEvent event) {
            updateSelectedState();
            updateBadge();
        }

    }


    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
