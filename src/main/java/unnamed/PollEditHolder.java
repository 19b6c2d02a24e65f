/*
 * A fragment screen for composing a poll: a question plus up to ten options, edited in a
 * RecyclerView. Its row layout comes from updatePositions, which works from optionCount. Text
 * watchers write each edit straight into question or options, refresh the remaining-character
 * counters through updateCharCounter and re-check the done button with updateSubmitButton. A
 * long-press drag reorders options by swapping array entries. On done, the normalized non-blank
 * options are posted as JSON with the question and groupId, and animateProgress swaps the done
 * icon for a spinner. onCreate runs updatePositions so the positions exist before the adapter is
 * first queried.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.cells.HeaderCell;
import com.pelbenix.messenger.gallery_picker.cells.PollEditTextCell;
import com.pelbenix.messenger.gallery_picker.cells.ShadowSectionCell;
import com.pelbenix.messenger.gallery_picker.cells.TextInfoPrivacyCell;
import com.pelbenix.messenger.gallery_picker.cells.TextSettingsCell;
import com.pelbenix.messenger.gallery_picker.components.ContextProgressView;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PollEditHolder extends BaseFragment {
    public static final String TAG = PollEditHolder.class.getSimpleName();
    public MainActivity activity;
    public PollOptionsAdapter adapter;
    public RecyclerView recyclerView;
    public ActionBarMenuItem menuItem;
    public ContextProgressView progressView;

    public String question;
    /**
     * Fixed capacity of ten slots. The submit and validation loops walk all ten, so unused null
     * slots count as empty and are skipped.
     */
    public String[] options = new String[10];

    /**
     * Number of option rows shown; the screen starts with one empty option row.
     */
    public int optionCount = 1;
    /**
     * Adapter position whose field should take focus and the keyboard on its next bind; -1 means
     * no request is pending.
     */
    public int focusPosition = -1;
    /**
     * Row indices filled by updatePositions. optionsStartPosition and addOptionPosition are -1
     * when their rows are absent.
     */
    public int questionPosition;
    public int shadowPosition;
    public int headerPosition;
    public int optionsStartPosition;
    public int addOptionPosition;
    public int footerPosition;
    public int itemCount;
    public AnimatorSet animatorSet;
    public long groupId;

    /**
     * Shows remaining characters only when a limit is near. For the question header (position -1)
     * the limit is 255, and the count appears at 76 or fewer left: a 180-char question leaves 75
     * and shows "75", while 178 chars leaves 77 and shows nothing. Option cells use 100 and appear
     * at 30 or fewer left. A negative value switches to the error colour key, and the key is also
     * stored as the text view's tag.
     */
    public static void updateCharCounter(PollEditHolder poll, View view, int position) {
        if (view instanceof HeaderCell) {
            HeaderCell cell = (HeaderCell) view;
            if (position == -1) {
                final int left = 255 - (poll.question != null ? poll.question.length() : 0);
                if (left <= 76.5f) {
                    cell.setText2(String.format(Locale.getDefault(), "%d", left));
                    TextView textView = cell.getTextView2();
                    String key = left < 0 ? "errorTitle" : "defaultSubTitle";
                    textView.setTextColor(ThemeColors.getColor(key));
                    textView.setTag(key);
                } else {
                    cell.setText2("");
                }
            } else {
                // Any other header position, such as the options header passed as 0, always clears
                // the counter.
                cell.setText2("");
            }
        } else if (view instanceof PollEditTextCell && position >= 0) {
            PollEditTextCell cell = (PollEditTextCell) view;
            // Here position is an index into options, not an adapter position. For example, a
            // 75-char option leaves 25 and shows "25".
            final int left = 100 - (poll.options[position] != null ? poll.options[position].length() : 0);
            if (left <= 100 - 70) {
                cell.setText2(String.format(Locale.getDefault(), "%d", left));
                TextView textView = cell.getTextView2();
                String key = left < 0 ? "errorTitle" : "defaultSubTitle";
                textView.setTextColor(ThemeColors.getColor(key));
                textView.setTag(key);
            } else {
                cell.setText2("");
            }
        }
    }

    /**
     * Appends an option row where the add row was and queues focus for it.
     */
    public static void addOption(PollEditHolder poll) {
        poll.optionCount++;
        // When the new count fills all ten slots the add row disappears, so its removal is
        // reported first. The insert at the same position then stands for the new option row.
        if (poll.optionCount == poll.options.length) {
            poll.adapter.notifyItemRemoved(poll.addOptionPosition);
        }
        poll.adapter.notifyItemInserted(poll.addOptionPosition);
        // Positions must be recomputed before focusPosition is derived from optionsStartPosition.
        poll.updatePositions();
        // Targets the last option row. With optionsStartPosition 4 and optionCount 3 this is 6,
        // which onBindViewHolder consumes.
        poll.focusPosition = poll.optionsStartPosition + poll.optionCount - 1;
        // The footer text depends on optionCount, so the footer row is rebound.
        poll.adapter.notifyItemChanged(poll.footerPosition);
    }

    /**
     * Cross-fades the done icon and the spinner over 150 ms. When show is true the icon shrinks to
     * 0.1 and fades out while the item is disabled; when false the reverse happens.
     */
    public static void animateProgress(PollEditHolder editHolder, boolean show) {
        // Cancelling a running set stops two animations from driving the same views at once.
        if (editHolder.animatorSet != null) {
            editHolder.animatorSet.cancel();
        }
        editHolder.animatorSet = new AnimatorSet();
        if (show) {
            // The incoming view is made visible before it animates in. The outgoing view's
            // visibility is not changed here; the end listener receives the show flag.
            editHolder.progressView.setVisibility(View.VISIBLE);
            editHolder.menuItem.setEnabled(false);
            editHolder.animatorSet.playTogether(
                    ObjectAnimator.ofFloat(editHolder.menuItem.getContentView(), View.SCALE_X, 0.1f),
                    ObjectAnimator.ofFloat(editHolder.menuItem.getContentView(), View.SCALE_Y, 0.1f),
                    ObjectAnimator.ofFloat(editHolder.menuItem.getContentView(), View.ALPHA, 0.0f),
                    ObjectAnimator.ofFloat(editHolder.progressView, View.SCALE_X, 1.0f),
                    ObjectAnimator.ofFloat(editHolder.progressView, View.SCALE_Y, 1.0f),
                    ObjectAnimator.ofFloat(editHolder.progressView, View.ALPHA, 1.0f));
        } else {
            editHolder.menuItem.getContentView().setVisibility(View.VISIBLE);
            editHolder.menuItem.setEnabled(true);
            editHolder.animatorSet.playTogether(
                    ObjectAnimator.ofFloat(editHolder.progressView, View.SCALE_X, 0.1f),
                    ObjectAnimator.ofFloat(editHolder.progressView, View.SCALE_Y, 0.1f),
                    ObjectAnimator.ofFloat(editHolder.progressView, View.ALPHA, 0.0f),
                    ObjectAnimator.ofFloat(editHolder.menuItem.getContentView(), View.SCALE_X, 1.0f),
                    ObjectAnimator.ofFloat(editHolder.menuItem.getContentView(), View.SCALE_Y, 1.0f),
                    ObjectAnimator.ofFloat(editHolder.menuItem.getContentView(), View.ALPHA, 1.0f));
        }
        editHolder.animatorSet.addListener(new PollProgressAnimationEndListener(editHolder, show));
        editHolder.animatorSet.setDuration(150);
        editHolder.animatorSet.start();
    }

    //region overriden function
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host activity is a MainActivity; every view-building method uses
        // activity.
        if (context instanceof Activity) {
            activity = (MainActivity) context;
        }
        // groupId stays 0 when no arguments are given, and that value is what submit sends as
        // group_id.
        if (getArguments() != null) {
            groupId = getArguments().getLong("groupId");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row positions must be set before the adapter first asks getItemCount.
        updatePositions();
    }

    @SuppressLint("RtlHardcoded")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resizing the window for the keyboard keeps the edited fields reachable; onDetach
        // switches the mode back.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setBackgroundColor(ThemeColors.getColor("defaultBackground"));
        createActionBar(activity);
        actionBar.setTitle(LocaleHelper.getString(R.string.new_poll));

        if (AppUtils.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setAllowOverlayTitle(true);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the close action, which asks before discarding. Id 1 is the done item
                // created below with the same id.
                if (id == -1) {
                    confirmClose(false);
                } else if (id == 1) {
                    // Options are normalized again at submit time, so only trimmed, non-blank
                    // texts are sent, in their current possibly dragged order.
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < options.length; i++) {
                        if (!TextUtils.isEmpty(normalizeText(options[i]))) {
                            array.put(normalizeText(options[i]));
                        }
                    }
                    // The spinner replaces the done icon while the request runs; onSuccess
                    // animates back.
                    PollEditHolder.animateProgress(PollEditHolder.this, true);

                    MessageController controller = MessageController.getInstance(accountId);
                    long groupId = PollEditHolder.this.groupId;
                    String question = PollEditHolder.this.question;
                    ApiClient.ResponseCallback callback = new ApiClient.ResponseCallback() {
                        @Override
                        public void onSuccess(ApiResult result) {
                            // A string "message" field in the response is shown as a toast. Parse
                            // errors are only logged, and the screen stays open.
                            animateProgress(PollEditHolder.this, false);
                            try {
                                JSONObject object = new JSONObject(result.message);
                                if (object.has("message") && object.get("message") instanceof String) {
                                    AppUtils.showToast(object.getString("message"),0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(ApiResult result) {
                            // On failure the screen closes with forceExit, skipping the discard
                            // prompt.
                            confirmClose(true);
                        }
                    };

                    // The payload is one JSON object with the keys group_id, question and options,
                    // sent as a string under the form field "data".
                    JSONObject object = new JSONObject();
                    try {
                        object.put("group_id", groupId);
                        object.put("question", question);
                        object.put("options", array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("data", object.toString());
                    new ApiClient(controller.accountId).post(ApiConfig.baseUrl + "/polls.json", 1, map, callback);

                }
            }
        });
        linearLayout.addView(actionBar, 0, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Item id 1 matches the done branch in onItemClick.
        menuItem = actionBar.createMenu().addItemWithWidth(1,
                R.drawable.ic_toolbar_done, AppUtils.dp(56));
        // The spinner sits inside the menu item, starting invisible at alpha 0 and scale 0.1 so
        // animateProgress can grow it in.
        progressView = new ContextProgressView(activity, 1);
        progressView.setAlpha(0.0f);
        progressView.setScaleX(0.1f);
        progressView.setScaleY(0.1f);
        progressView.setVisibility(View.INVISIBLE);
        menuItem.addView(progressView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -1.0f));

        adapter = new PollOptionsAdapter();

        recyclerView = new RecyclerView(activity) {
            @Override
            public void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, heightSpec);
            }

            @Override
            public void requestLayout() {
                super.requestLayout();
            }

            @Override
            public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
                // Adds 60 dp below the rectangle the child asks to show, so a focused field
                // scrolls up with room beneath it.
                rectangle.bottom += AppUtils.dp(60);
                return super.requestChildRectangleOnScreen(child, rectangle, immediate);
            }
        };
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Drag-to-reorder is attached here, and PollItemTouchCallback limits it to option rows.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new PollItemTouchCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);

        linearLayout.addView(recyclerView, LayoutHelper.createLinearWithGravity(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        recyclerView.setAdapter(adapter);

        // This must run after menuItem exists. With an empty question the done item starts
        // disabled at half opacity.
        updateSubmitButton();

        return linearLayout;
    }

    @Override
    public void onDetach() {
        // Sets a hidden-keyboard input mode on the activity window before leaving.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds every row so the fields are redrawn from question and options.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial focus handling is deferred by 100 ms through PollFocusTask.
        AppUtils.runOnUIThread(new PollFocusTask(this), 100L);
    }
    //endregion

    public final void updateSubmitButton() {
        // Enables done only when the normalized question is non-blank, the raw question is at most
        // 255 characters, and at least two options are non-blank. Example: options "Yes", " " and
        // "No" count 2, so done is enabled.
        boolean enable = true;
        if (TextUtils.isEmpty(normalizeText(question)) || question.length() > 255) {
            enable = false;
        }
        if (enable) {
            int filledCount = 0;
            for (int i = 0; i < options.length; i++) {
                if (TextUtils.isEmpty(normalizeText(options[i])))
                    continue;
                // An option over 100 characters resets the count to 0 and stops the scan, which
                // forces the button off whatever the other options hold.
                if (options[i].length() > 100) {
                    filledCount = 0;
                    break;
                }
                filledCount++;
            }
            if (filledCount < 2) {
                enable = false;
            }
        }
        menuItem.setEnabled(enable);
        menuItem.setAlpha(enable ? 1.0f : 0.5f);
    }

    /**
     * Returns null or empty input unchanged. Otherwise it trims spaces and newlines (but no other
     * whitespace) from both ends and collapses runs of three or more newlines to two. Example: "
     * a\n\n\n\nb \n" becomes "a\n\nb".
     */
    public final String normalizeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // strip leading and trailing spaces and line breaks
        CharSequence sequence = text;
        while (sequence.length() > 0 && (sequence.charAt(0) == '\n' || sequence.charAt(0) == ' ')) {
            sequence = sequence.subSequence(1, sequence.length());
        }
        while (sequence.length() > 0
                && (sequence.charAt(sequence.length() - 1) == '\n' || sequence.charAt(sequence.length() - 1) == ' ')) {
            sequence = sequence.subSequence(0, sequence.length() - 1);
        }
        text = sequence.toString();
        // The loop repeats because one replace pass turns four newlines into three, which still
        // matches.
        while (text.contains("\n\n\n")) {
            text = text.replace("\n\n\n", "\n\n");
        }
        while (text.startsWith("\n\n\n")) {
            text = text.replace("\n\n\n", "\n\n");
        }
        return text;
    }

    /**
     * Pops this screen off the parent's child back stack. Unless forceExit is set, it first asks
     * for confirmation when anything has been typed.
     */
    public void confirmClose(boolean forceExit) {
        // Returns early when the fragment is hidden or has no parent, since the pop goes through
        // the parent's child fragment manager.
        if (!isVisible() || getParentFragment() == null) {
            return;
        }
        boolean canClear = true;
        if (!forceExit) {
            if (!TextUtils.isEmpty(normalizeText(question))) {
                canClear = false;
            }
            // Only the first optionCount slots are checked, and the loop stops at the first
            // non-blank option.
            for (int i = 0; canClear && i < optionCount; i++) {
                canClear = TextUtils.isEmpty(normalizeText(options[i]));
            }
            if (!canClear) {
                AlertDialog dialog = new AlertDialog(activity, 0);
                dialog.title = LocaleHelper.getString(R.string.discard);
                dialog.message = LocaleHelper.getString(R.string.PollUnsaveAlert);
                String discard = LocaleHelper.getString(2131821776);
                // Confirming the dialog hands over to PollDiscardOkListener; the cancel button has
                // no listener.
                PollDiscardOkListener listener = new PollDiscardOkListener(this);
                dialog.positiveText = discard;
                dialog.positiveListener = listener;
                dialog.negativeText = LocaleHelper.getString(R.string.cancel);
                dialog.negativeListener = null;
                dialog.show();
            }
            // When content exists the method returns here without popping the back stack.
            if (!canClear) {
                return;
            }
        }

        getParentFragment().getChildFragmentManager().popBackStackImmediate();
    }

    /**
     * Lays out rows in a fixed order: title header 0, question 1, shadow 2, options header 3, then
     * the option rows, then the add row while free slots remain, then the footer. Example:
     * optionCount 2 gives options at 4–5, add row at 6, footer at 7 and itemCount 8. With ten
     * options the add row is -1, the footer is 14 and itemCount is 15.
     */
    public final void updatePositions() {
        itemCount = 0;
        // row 0 is the question header
        itemCount++;
        questionPosition = itemCount++;
        shadowPosition = itemCount++;
        headerPosition = itemCount++;
        // With no options the start is -1, so no position maps into options.
        if (optionCount != 0) {
            optionsStartPosition = itemCount;
            itemCount += optionCount;
        } else {
            optionsStartPosition = -1;
        }
        if (optionCount != options.length) {
            addOptionPosition = itemCount++;
        } else {
            addOptionPosition = -1;
        }
        footerPosition = itemCount++;
    }

    /**
     * Lets option rows (view type 5) be dragged up and down after a long press. Swiping is
     * disabled and all other rows stay fixed.
     */
    public class PollItemTouchCallback extends ItemTouchHelper.Callback {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Type 5 is the option row type returned by getItemViewType.
            if (viewHolder.getItemViewType() == 5) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
            return makeMovementFlags(0, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            if (source.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            // Adapter positions are converted to option indices. The entries swap only when both
            // indices fall inside the shown options, so the text moves with its row before the
            // adapter reports the move.
            int from = source.getAdapterPosition() - optionsStartPosition;
            int to = target.getAdapterPosition() - optionsStartPosition;
            if (from >= 0 && to >= 0 && from < optionCount && to < optionCount) {
                String text = options[from];
                options[from] = options[to];
                options[to] = text;
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // The dragged row shows a pressed state until clearView resets it.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setPressed(true);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setPressed(false);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public class PollViewHolder extends RecyclerView.ViewHolder {
        public PollViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Serves rows from the positions that updatePositions computes, and writes edits back into
     * question and options.
     */
    public class PollOptionsAdapter extends RecyclerView.Adapter {
        public final PollEditHolder dialog = PollEditHolder.this;

        @Override
        public int getItemCount() {
            return PollEditHolder.this.itemCount;
        }

        public int getItemViewType(int position) {
            // The title row 0 and the options header share type 0. A position that matches no
            // named row is an option row, and the add row never matches while it is -1.
            if (position == 0 || (position == headerPosition)) {
                return 0;// header
            } else if (position == shadowPosition) {
                return 1;// shadow
            } else if (position == footerPosition) {
                return 2;// info
            } else if (position == addOptionPosition) {
                return 3;// add
            } else if (position == questionPosition) {
                return 4;// question
            }else {
                return 5;// options
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = new HeaderCell(activity,false,21,15,true);
                    view.setBackgroundColor(ThemeColors.getColor("cardviewBackground"));
                    break;

                case 1: {
                    view = new ShadowSectionCell(activity);
                    break;
                }
                case 2:
                    view = new TextInfoPrivacyCell(activity);
                    break;

                case 3: {
                    view = new TextSettingsCell(activity);
                    view.setBackgroundColor(ThemeColors.getColor("cardviewBackground"));
                    // Taps on the add row are forwarded through ClickForwarder with this adapter.
                    view.setOnClickListener(new ClickForwarder(this));
                    break;
                }
                case 4:
                case 5:
                default:
                    if (viewType == 4) {
                        view = new PollEditTextCell(activity, null);
                    } else {
                        // Only option cells get a removal listener; the question cell is built
                        // with none.
                        view = new PollEditTextCell(activity, new PollOptionRemoveListener(this)) {
                            @Override
                            public boolean canRemove() {
                                // Refuses removal only for the last option row when all ten
                                // options exist. A cell not yet attached to a holder reports true.
                                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(this);
                                if (holder != null) {
                                    int position = holder.getAdapterPosition();
                                    return optionCount != 10 || position != optionsStartPosition + optionCount - 1;
                                }
                                return true;
                            }
                        };
                    }
                    view.setBackgroundColor(ThemeColors.getColor("cardviewBackground"));
                    PollEditTextCell editCell = (PollEditTextCell) view;
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            RecyclerView.ViewHolder holder;
                            // viewType is captured at creation, so each watcher knows whether it
                            // serves the question or an option.
                            if (viewType != 4) {
                                if ((holder = recyclerView.findContainingViewHolder(editCell)) != null) {
                                    // The slot comes from the holder's current position, so a
                                    // recycled or dragged cell writes to the option it now shows.
                                    int index = holder.getAdapterPosition() - optionsStartPosition;
                                    if (index >= 0 && index < options.length) {
                                        options[index] = s.toString();
                                        updateCharCounter(PollEditHolder.this, editCell, index);
                                        updateSubmitButton();
                                    }
                                }
                            } else {
                                // A non-null tag means onBindViewHolder is setting the text, so
                                // the question is not rewritten during binding.
                                if (editCell.getTag() != null) {
                                    return;
                                }
                                question = s.toString();
                                // The question counter is drawn on the title header at position 0
                                // and is updated with -1.
                                RecyclerView.ViewHolder headerHolder = recyclerView.findViewHolderForAdapterPosition(0);
                                if (headerHolder != null) {
                                    updateCharCounter(PollEditHolder.this, headerHolder.itemView, -1);
                                }
                                updateSubmitButton();
                            }
                        }
                    };
                    // One watcher is added per created cell; binding reuses the cell and adds no
                    // more.
                    editCell.textView.addTextChangedListener(watcher);
                    if (viewType != 4) {
                        ((PollEditTextCell) view).setShowNextButton(true);
                        EditText textView = ((PollEditTextCell) view).getTextView();
                        // The IME "next" action on an option either adds an option or moves focus
                        // down.
                        textView.setImeOptions(textView.getImeOptions() | EditorInfo.IME_ACTION_NEXT);
                        textView.setOnEditorActionListener((v, actionId, event) -> {
                            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                // The holder is found by scanning the visible children for this
                                // cell.
                                int count = recyclerView.getChildCount();
                                for (int a = 0; a < count; a++) {
                                    View child = recyclerView.getChildAt(a);
                                    if (child == editCell) {
                                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                                        if (holder != null) {
                                            int position = holder.getAdapterPosition();
                                            if (position == RecyclerView.NO_POSITION) {
                                                break;
                                            }
                                            // From the last option row, just above the add row,
                                            // "next" adds an option while slots remain. Otherwise
                                            // focus moves to the following row if it is laid out
                                            // and is an edit cell.
                                            if (position == addOptionPosition - 1 && optionCount != options.length) {
                                                addOption(PollEditHolder.this);
                                            } else {
                                                holder = recyclerView.findViewHolderForAdapterPosition(position + 1);
                                                if (holder != null) {
                                                    View nextView = holder.itemView;
                                                    if (nextView instanceof PollEditTextCell) {
                                                        ((PollEditTextCell) nextView).getTextView().requestFocus();
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                                // Returns true to consume the "next" action; other actions return
                                // false and fall through.
                                return true;
                            }
                            return false;
                        });
                        // Other key presses on option fields go to PollKeyListener.
                        textView.setOnKeyListener(new PollKeyListener(editCell));
                    }
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new PollViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 2: {
                    TextInfoPrivacyCell cell = (TextInfoPrivacyCell) holder.itemView;
                    cell.setBackground(ThemeColors.tintDrawable(activity,R.drawable.greydivider, "listDivider"));
                    // The footer shows the remaining slots out of ten: optionCount 3 shows 7, and
                    // 0 or fewer switches to the max-options text.
                    int available = 10 - optionCount;
                    if (available <= 0) {
                        cell.setText(LocaleHelper.getString(R.string.PollAddMaxOptionsInfo));
                    } else {
                        cell.setText(LocaleHelper.formatString(R.string.PollAddOptionsInfo, available));
                    }
                    break;
                }
                case 0: {
                    HeaderCell header = (HeaderCell) holder.itemView;
                    if (position == 0) {
                        header.setText(LocaleHelper.getString(R.string.poll));
                    } else if (position == headerPosition) {
                        header.setText(LocaleHelper.getString(R.string.options));
                    }
                    break;
                }
                case 3: {
                    TextSettingsCell cell = (TextSettingsCell) holder.itemView;
                    cell.setTextColor(ThemeColors.getColor("defaultInputHint"));
                    cell.setText(LocaleHelper.getString(R.string.add_option), false);
                    break;
                }
                case 4: {
                    PollEditTextCell textCell = (PollEditTextCell) holder.itemView;
                    // The tag marks programmatic text so the question watcher ignores it, and it
                    // is cleared right after.
                    textCell.setTag(1);
                    textCell.setTextAndHint(question != null ? question : "", LocaleHelper.getString(R.string.poll_question), false);
                    textCell.setTag(null);
                    break;
                }
                case 5: {
                    PollEditTextCell textCell = (PollEditTextCell) holder.itemView;
                    textCell.setTag(1);
                    // Converts the adapter position to an index into options; for example,
                    // position 5 with start 4 is option 1.
                    int index = position - optionsStartPosition;
                    textCell.setTextAndHint(options[index], LocaleHelper.getString(R.string.option), true);
                    textCell.setTag(null);
                    // Consumes the focus request once. The matching row takes focus and forces the
                    // keyboard, then focusPosition goes back to -1.
                    if (focusPosition == position) {
                        EditText editText = textCell.getTextView();
                        editText.requestFocus();
                        AppUtils.forceShowKeyboard(editText);
                        focusPosition = -1;
                    }
                    // Refreshed on every bind so a recycled cell does not keep the previous
                    // option's count.
                    updateCharCounter(PollEditHolder.this, holder.itemView, position - optionsStartPosition);
                    break;
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            switch (holder.getItemViewType()) {
                case 0:
                case 5: {
                    // Counters are refreshed when rows reattach. The title header gets -1 for the
                    // question counter, the options header gets 0, which clears it, and option
                    // rows get their option index.
                    updateCharCounter(PollEditHolder.this, holder.itemView, holder.getItemViewType() == 0
                            ? (holder.getAdapterPosition() == 0 ? -1 : 0)
                            : holder.getAdapterPosition() - optionsStartPosition);
                    break;
                }
            }
        }
    }

}
