/*
 * Builds, entirely in code, a bottom-sheet dialog for searching chatroom groups and picking
 * results for the messages in SmsApp.pendingMessages. onCreateView lays out a top bar (search
 * icon, text field, a selection bar with counter, check and publish icons, and an alternate edit
 * bar), an optional extra list, a spinner and a grid of results. It then clears the account's
 * ChatroomManager.searchResults and starts searchGroups with the field's text. toggleSelection
 * handles each pick: it edits selectedItems under the maxSelection cap, updates the counter and
 * which bar shows, and tells both adapters to redraw that row. accountId and readOnly survive
 * recreation through the saved-state bundle.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.gallery_picker.components.EditTextBoldCursor;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.view.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ChatroomSearchDialog extends BottomSheetDialogFragment {
    /**
     * Set in onAttach only when the host context is an Activity; every view in onCreateView is
     * built with it, and the display metrics are read through its window manager.
     */
    public Activity activity;
    // Optional extra list shown above the results when it has been set
    public RecyclerView recyclerView;
    /**
     * Spinner, made visible only when the account's search results are empty at the moment the
     * view is built.
     */
    public ProgressCircular progressView;
    /**
     * Created in onCreateView; its text at the end of that method becomes the filter of the first
     * searchGroups call.
     */
    public EditTextBoldCursor searchField;
    /**
     * Pill-shaped badge with the selection count; INVISIBLE rather than GONE at zero, so it keeps
     * its space in the selection bar.
     */
    public TextView counterView;
    /**
     * Two alternate bars in the top row: selectionLayout holds the counter, check and publish
     * icons, clearLayout holds only the edit icon; onCreateView and toggleSelection set one
     * VISIBLE and the other GONE.
     */
    public LinearLayout selectionLayout, clearLayout;
    /**
     * Adapter of the results grid; toggleSelection finds the changed row by the id's index in
     * ChatroomManager.searchResults for this adapter's accountId.
     */
    public ChatroomAdapter3 selectableAdapter;
    /**
     * Optional; when set, toggleSelection redraws its row for Long ids that appear in chatroomIds.
     */
    public SearchResultAdapter searchAdapter;
    /**
     * Picked ids in pick order; toggleSelection adds an id only when it is absent and removes it
     * when present, so no id is held twice.
     */
    public List<Object> selectedItems = new ArrayList<>();
    /**
     * Set in onCreateView only when exactly one message is pending; while it is null,
     * toggleSelection skips its bar-switching rule.
     */
    public ChatroomModel chatroom;
    /**
     * Attached to the results grid and built with the grid's own layout manager.
     */
    public EndlessScrollListener scrollListener;
    /**
     * Cap on selectedItems: with 100 picks, toggling a new id adds nothing, though the counter and
     * the rows are still refreshed.
     */
    public int maxSelection = 100;
    /**
     * Restored across recreation; when true the check icon is left out of the selection bar and
     * the publish icon is always added.
     */
    public boolean readOnly;

    /**
     * Selects the per-account singletons such as ChatroomManager and AccountSettings; it is saved
     * so that a dialog recreated through the no-argument constructor keeps it.
     */
    public int accountId;
    public static final int defaultMode = 0;

    /**
     * Sets the account used by every per-account lookup in this dialog.
     */
    public ChatroomSearchDialog(final int accountId) {
        this.accountId = accountId;
    }

    /**
     * The system re-instantiates fragments through a public no-argument constructor on recreation;
     * accountId then starts at 0 until onCreate reads it back from the bundle.
     */
    public ChatroomSearchDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, or the style is not applied.
        setStyle(STYLE_NORMAL, R.style.TransparentDialog);
        // Saved values override those given to the constructor; a missing key falls back to the
        // field's current value.
        if (savedInstanceState != null) {
            accountId = savedInstanceState.getInt("accountId", accountId);
            readOnly = savedInstanceState.getBoolean("readOnly", readOnly);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putInt("accountId", accountId);
        outState.putBoolean("readOnly", readOnly);
    }

    public final void reloadItems() {
        // The refresh is handed to AdapterRefreshTask through AppUtils.runOnUIThread with zero
        // delay instead of running inline on the caller's thread.
        AppUtils.runOnUIThread(new AdapterRefreshTask(this), 0);
    }

    @Nullable
    @Override
    @SuppressWarnings("deprecation")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Root column; its children are added below in this order: top bar, optional recyclerView
        // with a gray divider line, spinner, results grid.
        LinearLayout rootLayout = new LinearLayout(activity);
        // Any exception while building is reported and the partly built root is still returned;
        // the search request after both try blocks runs either way.
        try {

            rootLayout.setOrientation(LinearLayout.VERTICAL);

            rootLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rootLayout.setOnTouchListener(TouchConsumer.instance);
            // Top bar row, added with height 48: search icon, weighted search field, selection bar
            // and edit bar.
            LinearLayout llayout = new LinearLayout(activity);
            llayout.setBackgroundColor(ThemeColors.getColor("differentBackground"));
            llayout.setGravity(Gravity.CENTER_VERTICAL);
            llayout.setOrientation(LinearLayout.HORIZONTAL);
            // The priority-groups fetch is started only when the app-wide switch and this
            // account's switch are both on and AccountSettings.hasAnyEnabledAccount() is false; it
            // is posted to the global queue and reports through PriorityGroupsCallback with a
            // fresh empty list.
            if (AppConfig.getInstance().priorityGroupsEnabled && AccountSettings.getInstance(accountId).isPriorityGroupsEnabled()) {
                AccountSettings.getInstance(accountId);
                if (!AccountSettings.hasAnyEnabledAccount()) {
                    ArrayList configSearch = new ArrayList<>();
                    ChatroomManager manager = ChatroomManager.getInstance(accountId);
                    PriorityGroupsCallback callback = new PriorityGroupsCallback(this, configSearch);
                    AppExecutors.globalQueue.postDelayed(new PriorityGroupsTask(manager, callback), 0L);
                }
            }


            // Results grid backed by ChatroomAdapter3, the same adapter toggleSelection notifies.
            RecyclerView resultsView = new RecyclerView(activity);
            final SimpleItemAnimator itemAnimator = (SimpleItemAnimator) resultsView.getItemAnimator();
            if (itemAnimator != null)
                itemAnimator.setSupportsChangeAnimations(false);
            resultsView.setAdapter(selectableAdapter = new ChatroomAdapter3(accountId, this));
            resultsView.setNestedScrollingEnabled(true);
            // At least half the display height tall, even while it holds no results.
            resultsView.setMinimumHeight(AppUtils.displaySize.y / 2);
            // getDialog() is available here because a DialogFragment creates its dialog before
            // onCreateView runs.
            getDialog().setOnShowListener(new RecyclerShowListener(resultsView));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Column count is screen width in inches times 2: 1080 px at 420 dpi gives 2.57 × 2 =
            // 5.14, floored to 5 and capped to 4; 600 px at 320 dpi gives 3.75, floored to 3.
            double gridColumns = (double) displayMetrics.widthPixels / displayMetrics.densityDpi * 2.0;
            WrapGridLayoutManager linearLayoutManager;
            // A failure in this inner block is reported once by its own catch and does not reach
            // the outer one.
            try {
                int mColumns = (int) (Math.floor(gridColumns));
                if (mColumns > 4) mColumns = 4;
                linearLayoutManager = new WrapGridLayoutManager(this.activity, mColumns);
                resultsView.setLayoutManager(linearLayoutManager);
                resultsView.setHasFixedSize(true);
                resultsView.addOnScrollListener(scrollListener = new ChatroomScrollListener(this, linearLayoutManager));
                resultsView.setItemAnimator(new DefaultItemAnimator());

                searchField = new EditTextBoldCursor(activity);
                searchField.setTypeface(FontManager.getTypeface(2));
                searchField.setHint(LocaleHelper.getString(R.string.Search));
                searchField.setMaxLines(1);
                searchField.setSingleLine(true);
                searchField.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                searchField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                searchField.setBackgroundDrawable(null);
                searchField.setHintTextColor(ThemeColors.getColor("defaultTitle"));
                // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to full-screen extract
                // mode in landscape.
                searchField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                searchField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                searchField.setCursorColor(ThemeColors.getColor("dialogTextBlack"));
                searchField.setCursorSize(AppUtils.dp(20));
                searchField.setCursorWidth(1.5f);
                searchField.setTextColor(ThemeColors.getColor("defaultTitle"));
                // ChatroomSearchWatcher receives this Handler, tied to the Looper of the thread
                // building the view, together with ResetSearchTask.
                final Handler searchHandler = new Handler();
                ResetSearchTask resetTask = new ResetSearchTask(this);
                searchField.addTextChangedListener(new ChatroomSearchWatcher(searchHandler, resetTask));

                final ImageView icon = new ImageView(activity);
                icon.setImageResource(R.drawable.ic_search_black_24dp);
                icon.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("defaultIcon"), PorterDuff.Mode.MULTIPLY));
                icon.setScaleType(ImageView.ScaleType.CENTER);

                selectionLayout = new LinearLayout(activity);
                selectionLayout.setOrientation(LinearLayout.HORIZONTAL);
                selectionLayout.setGravity(Gravity.CENTER_VERTICAL);
                selectionLayout.setBackground(ThemeColors.createRippleDrawable(ThemeColors.getColor("dialogButtonSelector"), 0));

                clearLayout = new LinearLayout(activity);
                clearLayout.setOrientation(LinearLayout.HORIZONTAL);
                clearLayout.setGravity(Gravity.CENTER_VERTICAL);
                clearLayout.setBackground(ThemeColors.createRippleDrawable(ThemeColors.getColor("dialogButtonSelector"), 0));



                counterView = new TextView(activity);
                counterView.setTypeface(FontManager.getTypeface(5));
                counterView.setTextColor(Color.WHITE);
                counterView.setGravity(Gravity.CENTER);
                counterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                counterView.setVisibility(View.INVISIBLE);

                GradientDrawable shapeDrawable = new GradientDrawable();
                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                // Eight radii, one x and y pair for each corner, all 50 px, round the badge into a
                // pill.
                shapeDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
                shapeDrawable.setColor(ThemeColors.getColor("widgetActivate"));

                counterView.setBackground(shapeDrawable);
                ImageView checkIcon = new ImageView(activity);
                checkIcon.setImageDrawable(AppUtils.getDrawable(activity, R.drawable.ic_done_24_white));
                checkIcon.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN));
                checkIcon.setOnClickListener(new SelectionDoneClickListener(this));

                rootLayout.addView(llayout, LayoutHelper.linear(ViewGroup.LayoutParams.MATCH_PARENT, 48));
                // recyclerView must be assigned before onCreateView runs to be shown; assigning it
                // later adds nothing to this layout.
                if (recyclerView != null) {
                    rootLayout.addView(recyclerView, LayoutHelper.linearWithGravityAndMargins(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, 0, 0, 2));
                    final View lineView = new View(activity);
                    lineView.setBackgroundResource(R.drawable.line_gray);
                    rootLayout.addView(lineView, LayoutHelper.linearWithGravityAndMargins(ViewGroup.LayoutParams.MATCH_PARENT, 3, Gravity.CENTER, 0, 0, 0, 2));
                }

                progressView = new ProgressCircular(activity);
                progressView.setVisibility(View.GONE);
                rootLayout.addView(progressView, LayoutHelper.linearWithGravityAndMargins(45, 45, Gravity.CENTER, 0, 10, 0, 10));

                rootLayout.addView(resultsView, LayoutHelper.linear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // This emptiness check reads the list as it stands now, before it is cleared
                // further down.
                if (ChatroomManager.getInstance(accountId).searchResults.size() == 0) {
                    progressView.setVisibility(View.VISIBLE);
                }
                selectionLayout.addView(counterView, LayoutHelper.linearWithMargins(40, 25, 5, 1, 15, 2));
                if (!readOnly)
                    selectionLayout.addView(checkIcon, LayoutHelper.linearWithMargins(24, 24, 10, 5, 15, 5));

                // Publish icon rule, with && binding tighter than ||: shown when readOnly, or when
                // the first pending message is neither msgPoll nor msgLive and the current
                // chatroom has id 0 or a positive id allowed in ApiConfig.publishAllowed. A
                // negative id never qualifies. Unless readOnly, pendingMessages must hold at least
                // one message, or get(0) throws into the inner catch.
                if (readOnly
                        || !"msgPoll".equals(SmsApp.pendingMessages.get(0).msgType)
                                && !"msgLive".equals(SmsApp.pendingMessages.get(0).msgType)
                                && (ChatroomManager.getInstance(accountId).currentChatroom.id > 0
                                        && ApiConfig.publishAllowed.get(ChatroomManager.getInstance(accountId).currentChatroom.id)
                                        || ChatroomManager.getInstance(accountId).currentChatroom.id == 0)
                ) {
                    final ImageView iconLive = new ImageView(activity);
                    iconLive.setImageDrawable(AppUtils.getDrawable(activity, R.drawable.ic_publish_black_24dp));
                    iconLive.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN));
                    iconLive.setOnClickListener(new PublishClickListener(this));
                    selectionLayout.addView(iconLive, LayoutHelper.linearWithMargins(24, 24, 10, 5, 5, 5));
                }

                // A target chatroom is looked up only for exactly one pending message; otherwise
                // chatroom stays null and neither bar's visibility is changed here.
                if (SmsApp.pendingMessages.size() == 1) {

                    chatroom = ChatroomManager.getInstance(accountId).getChatroom(SmsApp.pendingMessages.get(0).to);

                    // Type 1 chatrooms and channels where isAdmin is false get the selection bar;
                    // other chatrooms get the edit bar only when editableText is non-empty, else
                    // the selection bar.
                    if (chatroom.type == 1 || (chatroom.isChannel && (!chatroom.isAdmin))) {
                        selectionLayout.setVisibility(View.VISIBLE);
                        clearLayout.setVisibility(View.GONE);
                    } else if (chatroom.editableText != null && !chatroom.editableText.isEmpty()) {
                        selectionLayout.setVisibility(View.GONE);
                        clearLayout.setVisibility(View.VISIBLE);
                    } else {
                        selectionLayout.setVisibility(View.VISIBLE);
                        clearLayout.setVisibility(View.GONE);
                    }
                }

                ImageView clearIcon = new ImageView(activity);
                clearIcon.setImageDrawable(AppUtils.getDrawable(activity, R.drawable.ic_edit_white_24dp));
                clearIcon.setColorFilter(AppUtils.getColorFilter(R.color.md_white_1000));
                clearIcon.setOnClickListener(new EditClickListener(this));
                // The edit icon is the only child of clearLayout.
                clearLayout.addView(clearIcon, LayoutHelper.linearWithMargins(24, 24, 0, 0, 5, 0));

                llayout.addView(icon, LayoutHelper.linearWithGravity(48, 48, Gravity.LEFT | Gravity.CENTER_VERTICAL));
                // Width 0 with weight 1 lets the field take all the width the icon and both bars
                // leave.
                llayout.addView(searchField, LayoutHelper.linearWeighted(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                llayout.addView(selectionLayout, LayoutHelper.linearWithMargins(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.dpToPx(5), AppUtils.dpToPx(0),
                        AppUtils.dpToPx(5), AppUtils.dpToPx(0)));
                llayout.addView(clearLayout, LayoutHelper.linearWithMargins(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                        AppUtils.dpToPx(5), AppUtils.dpToPx(0),
                        AppUtils.dpToPx(5), AppUtils.dpToPx(0)));


            } catch (Exception e) {
                AppUtils.errorReporter.report(e);
            }
        } catch (Exception e) {
            AppUtils.errorReporter.report(e);
        }
        // On a field just built the text is empty, so the first searchGroups call gets an empty
        // filter.
        String filterString =
                (searchField.getText() != null) ? searchField.getText().toString() : "";

        // Clearing first makes the new search start from an empty shared list instead of results
        // left from an earlier search.
        List<Object> searchResult = ChatroomManager.getInstance(accountId).searchResults;
        if (searchResult != null) {
            searchResult.clear();
        }
        // ListChangeListener carries this dialog, so the manager's result updates come back to it;
        // the priority passed is the manager's current one.
        ChatroomManager.getInstance(accountId).searchGroups(1, ChatroomManager.getInstance(accountId).priority, filterString, new ListChangeListener(this));

        return rootLayout;
    }

    /**
     * Example with maxSelection 100: at 3 picks a new id makes 4, the counter reads 4 and the
     * selection bar replaces the edit bar; at 100 picks a new id is dropped but the counter and
     * rows still refresh; removing the last pick hides the counter.
     */
    public void toggleSelection(Object id) {
        if (!selectedItems.contains(id)) {
            if (selectedItems.size() + 1 <= maxSelection) {
                selectedItems.add(id);
            }
        } else {
            selectedItems.remove(id);
        }

        if (selectedItems.size() > 0) {
            counterView.setVisibility(View.VISIBLE);
            counterView.setText(String.valueOf(selectedItems.size()));
            selectionLayout.setVisibility(View.VISIBLE);
            clearLayout.setVisibility(View.GONE);
        } else {
            counterView.setVisibility(View.INVISIBLE);
            // Falling to zero selections swaps back to the edit bar only under the same chatroom
            // rule used in onCreateView. Otherwise, or with no chatroom (several pending
            // messages), the bars stay as they were.
            if (chatroom != null && chatroom.type != 1 && (!chatroom.isChannel || chatroom.isAdmin)) {
                if (chatroom.editableText != null && !chatroom.editableText.isEmpty()) {
                    selectionLayout.setVisibility(View.GONE);
                    clearLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Only Long ids are looked up in searchAdapter.chatroomIds; ids of any other type skip
        // that adapter.
        if (searchAdapter != null && id instanceof Long) {
            if (searchAdapter.chatroomIds.contains(id)) {
                searchAdapter.notifyItemChanged(searchAdapter.chatroomIds.indexOf(id));
            }
        }
        if (selectableAdapter != null) {
            // The row index is the id's position in this account's searchResults, found with
            // equals, so ids must match the objects that list holds.
            selectableAdapter.notifyItemChanged(ChatroomManager.getInstance(selectableAdapter.accountId).searchResults.indexOf(id));
        }
    }


}
