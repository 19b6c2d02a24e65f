/*
 * Builds the emoji keyboard in code: a top row of page tabs beside a backspace key, over an
 * eight-column RecyclerView whose adapter is swapped per page. Page lists are computed once into a
 * static cache shared by every instance. Page 0 is recomputed on each read from
 * EmojiAdapterHost.frequencies, and every tap increments that map. Long presses go to
 * EmojiLongClickListener. The tone picker popup turns a release into a tone stored in
 * Emoji.emojiColor, then sends the toned emoji through the same path as a tap.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;

import unnamed.AppUtils;
import unnamed.Emoji;
import unnamed.EmojiAdapterHost;
import unnamed.EmojiLongClickListener;
import unnamed.EmojiPanel;
import unnamed.EmojiShowRunnable;
import unnamed.EventChannel;
import unnamed.KeyRepeatEvent;
import unnamed.FrequencyComparator;

/**
 * Emoji keyboard: a row of category tabs over a grid of the chosen category's emoji. Page 0
 * holds the most used emoji; the others are built from Unicode blocks, keeping only emoji the
 * current font can draw.
 */
public class EmojiView extends LinearLayout {

    public interface Listener {
        /**
         * Called at most once per view: the first time a page other than recents is shown with no
         * emoji in it while a listener is set.
         */
        void onShowDialog();

        /**
         * Called for every tap on a grid cell or a tone, after the tap has been counted.
         */
        void onItemSelected(String emoji);

        /** A listener that has no use for the panel's action or item buttons ignores them. */
        default void onAction(Object action) {
        }

        default void onItemClick(Object item) {
        }
    }

    /**
     * Pairs of inclusive start and end code points for each page, in tab order. Index 0 is empty
     * because page 0 is the recents list. A pair with equal ends yields one code point.
     */
    private static final int[][] PAGE_RANGES = {
            {},
            {0x1F600, 0x1F64F, 0x1F910, 0x1F92F, 0x1F970, 0x1F97A},
            {0x1F440, 0x1F487, 0x1F9D0, 0x1F9DF},
            {0x1F400, 0x1F43F, 0x1F330, 0x1F344},
            {0x1F345, 0x1F37F, 0x1F950, 0x1F96F},
            {0x1F380, 0x1F3FA, 0x26BD, 0x26BE},
            {0x1F680, 0x1F6C5, 0x1F300, 0x1F320},
            {0x1F4B0, 0x1F4FF, 0x1F50A, 0x1F53D},
            {0x2764, 0x2764, 0x1F493, 0x1F49F, 0x2600, 0x26BC},
    };

    /**
     * Built lazily and shared by all instances, indexed like PAGE_RANGES; null until the first
     * page() call and again after reset().
     */
    private static List<List<String>> pages;

    public Listener listener;
    public final List<RecyclerView.Adapter<?>> pageAdapters = new ArrayList<>();
    private final RecyclerView gridView;
    private final LinearLayout tabsView;
    /**
     * The index of the page on screen, used for pageAdapters and tabsView alike; taps refresh
     * adapter 0 only while this is 0.
     */
    private int currentPage = 1;
    /**
     * Keeps onShowDialog to one call per view.
     */
    private boolean dialogShown;
    /** The backspace key is down; keyRepeated once it has deleted while held (EmojiShowRunnable). */
    public boolean keyHeld;
    public boolean keyRepeated;
    /** The tone picker (EmojiLongClickListener): where it opens, the size of its cells and itself. */
    public final Pager pager = new Pager();
    /**
     * Handed out as an EmojiPanel.EmojiListener; invoking it wipes the recents.
     */
    public final EmojiPanel.EmojiListener emojiListener = this::clearRecentEmoji;
    public final int[] location = new int[2];
    public final int emojiSize;
    public final int popupWidth;
    public final int popupHeight;
    public final ColorPickerView colorPicker;
    public final PickerPopupWindow pickerPopup;
    /**
     * The order here is the picker's cell order: TONES[0] is cell 1 and TONES[4] is cell 5.
     */
    private static final String[] TONES = {"\ud83c\udffb", "\ud83c\udffc", "\ud83c\udffd", "\ud83c\udffe", "\ud83c\udfff"};

    public EmojiView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        HorizontalScrollView tabsScroll = new HorizontalScrollView(context);
        tabsScroll.setHorizontalScrollBarEnabled(false);
        tabsView = new LinearLayout(context);
        tabsScroll.addView(tabsView);
        LinearLayout topRow = new LinearLayout(context);
        topRow.addView(tabsScroll, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        TextView backspaceKey = new TextView(context);
        backspaceKey.setGravity(Gravity.CENTER);
        backspaceKey.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        backspaceKey.setText("\u232B");
        backspaceKey.setContentDescription(context.getString(R.string.emoji_backspace));
        backspaceKey.setOnTouchListener((v, event) -> onBackspaceTouch(event));
        topRow.addView(backspaceKey, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        addView(topRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        gridView = new RecyclerView(context);
        gridView.setLayoutManager(new GridLayoutManager(context, 8));
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Picker geometry: six cells, each emojiSize plus 4dp, plus 4dp more. At density 1 that is
        // 4 + 6 × 40 = 244px wide and 36 + 16 = 52px high, which leaves room under the emoji for
        // the strip and arrow that ColorPickerView draws.
        emojiSize = dp(36);
        popupWidth = dp(4) + (TONES.length + 1) * (emojiSize + dp(4));
        popupHeight = emojiSize + dp(16);
        colorPicker = new ColorPickerView(context);
        pickerPopup = new PickerPopupWindow(colorPicker, popupWidth, popupHeight);
        // One adapter per PAGE_RANGES entry, so adapter, tab and page indices all match.
        for (int page = 0; page < PAGE_RANGES.length; page++) {
            pageAdapters.add(new PageAdapter(page));
        }
        buildTabs();
        // Opens on recents only when some emoji has been tapped before; otherwise it opens on page
        // 1.
        showPage(EmojiAdapterHost.frequencies.isEmpty() ? 1 : 0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Drops the built pages, so they are rebuilt against the current font on next use. */
    public static void reset() {
        pages = null;
    }

    /**
     * Synchronized so that concurrent first calls build the cache only once. Before Android M,
     * Paint.hasGlyph is unavailable, so every code point in the ranges is kept. From M on, a code
     * point stays only if a default Paint reports a glyph for it.
     */
    private static synchronized List<String> page(int index) {
        if (pages == null) {
            Paint paint = new Paint();
            List<List<String>> built = new ArrayList<>();
            for (int[] ranges : PAGE_RANGES) {
                List<String> emoji = new ArrayList<>();
                // Steps over start/end pairs; the empty entry for page 0 adds nothing.
                for (int r = 0; r + 1 < ranges.length; r += 2) {
                    for (int cp = ranges[r]; cp <= ranges[r + 1]; cp++) {
                        String s = new String(Character.toChars(cp));
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || paint.hasGlyph(s)) {
                            emoji.add(s);
                        }
                    }
                }
                built.add(emoji);
            }
            pages = built;
        }
        // Recents are never cached. Each call makes a new list of tapped emoji sorted by
        // FrequencyComparator, so counts changed by onEmojiClick show up on the next count or
        // bind.
        if (index == 0) {
            List<String> recent = new ArrayList<>(EmojiAdapterHost.frequencies.keySet());
            Collections.sort(recent, FrequencyComparator.INSTANCE);
            return recent;
        }
        return pages.get(index);
    }

    private void buildTabs() {
        tabsView.removeAllViews();
        for (int i = 0; i < PAGE_RANGES.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            // A page's tab shows the first code point of its first range; page 0 uses a fixed one.
            tab.setText(i == 0 ? new String(Character.toChars(0x1F552)) : new String(Character.toChars(PAGE_RANGES[i][0])));
            tab.setOnClickListener(v -> showPage(index));
            tabsView.addView(tab, new LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Dims every tab but the chosen one to half alpha and swaps the grid's adapter.
     */
    private void showPage(int index) {
        currentPage = index;
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            tabsView.getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
        gridView.setAdapter(pageAdapters.get(index));
        // Page 0 is left out because empty recents are normal; the emptiness check also builds the
        // cache if it is missing.
        if (index != 0 && page(index).isEmpty() && !dialogShown && listener != null) {
            dialogShown = true;
            listener.onShowDialog();
        }
    }

    /**
     * Counts the tap first: a missing entry becomes 1, otherwise count + 1. Only the recents page
     * is ordered by frequency, so only it is refreshed, and only when it is the page shown.
     */
    private void onEmojiClick(String emoji) {
        Integer count = EmojiAdapterHost.frequencies.get(emoji);
        EmojiAdapterHost.frequencies.put(emoji, count == null ? 1 : count + 1);
        if (currentPage == 0) {
            pageAdapters.get(0).notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onItemSelected(emoji);
        }
    }

    /** A tap deletes once; held, the key deletes again after 500 ms and then faster (EmojiShowRunnable). */
    private boolean onBackspaceTouch(MotionEvent event) {
        // Down starts a hold and schedules EmojiShowRunnable 500 ms later. Up or cancel ends the
        // hold. Only an up during which nothing repeated, with a listener set, posts the single
        // KeyRepeatEvent; a cancel posts nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            keyHeld = true;
            keyRepeated = false;
            AppUtils.runOnUiThread(new EmojiShowRunnable(this, 500), 500);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            keyHeld = false;
            if (!keyRepeated && event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                SmsApp.postEvent(EventChannel.MAIN, new KeyRepeatEvent());
            }
        }
        // Consuming every event keeps the up and cancel coming to this key.
        return true;
    }

    /** Page 0's recents are forgotten. */
    private void clearRecentEmoji() {
        EmojiAdapterHost.frequencies.clear();
        pageAdapters.get(0).notifyDataSetChanged();
    }

    /** The tone picker's cell under x: 0 is the emoji without tone, then the five tones. */
    private void pickTone(float x) {
        // Subtracts the 2dp inset from x, divides by the cell width and clamps the result to 0..5.
        // With emojiSize 36 and 4dp gaps at density 1, x = 85 gives (85 − 2) / 40 = 2, the second
        // tone; x past either end lands on 0 or 5.
        int cell = Math.max(0, Math.min(TONES.length, (int) ((x - dp(2)) / (emojiSize + dp(4)))));
        // The tone is keyed by the emoji without its tone, so picking on an emoji that already has
        // a tone replaces that tone.
        String base = withoutTone(colorPicker.currentEmoji);
        // Cell 0 forgets any tone saved for this emoji.
        if (cell == 0) {
            Emoji.emojiColor.remove(base);
        } else {
            Emoji.emojiColor.put(base, TONES[cell - 1]);
        }
        pickerPopup.dismiss();
        // The pick then takes the normal tap path, so it is counted and reported to the listener.
        onEmojiClick(cell == 0 ? base : base + TONES[cell - 1]);
    }

    /** The emoji with any skin tone taken out. */
    private static String withoutTone(String emoji) {
        // Removes every occurrence of each of the five modifiers; a string without any comes back
        // unchanged.
        for (String tone : TONES) {
            emoji = emoji.replace(tone, "");
        }
        return emoji;
    }

    /**
     * applyDimension returns a float and the cast truncates it, so 36dp at density 2.625 (94.5)
     * gives 94px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The adapter for one fixed page. Its items come from page(index) on every count and bind,
     * never from a copy held here.
     */
    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int index;

        PageAdapter(int index) {
            this.index = index;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell is an EmojiImageView with the long-press handler attached. The grid's 8
            // columns set its width and 44dp sets its height.
            EmojiImageView cell = new EmojiImageView(parent.getContext());
            cell.setOnLongClickListener(new EmojiLongClickListener(cell));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final String emoji = page(index).get(position);
            ((TextView) holder.itemView).setText(emoji);
            // The tag carries the bound emoji next to its text. The click handler captures the
            // same string, so a reused cell sends what it currently shows.
            holder.itemView.setTag(emoji);
            holder.itemView.setOnClickListener(v -> onEmojiClick(emoji));
        }

        @Override
        public int getItemCount() {
            return page(index).size();
        }
    }
    public android.widget.PopupWindow popupWindow;
    public static java.lang.reflect.Field scrollListenerField;

    /** Which page shows, as a pager would tell it. */
    public final class Pager {
        public int getCurrentItem() {
            return currentPage;
        }
    }

    /** A cell of the grid: its emoji as text and as tag; it keeps where the finger last was. */
    public class EmojiImageView extends TextView {
        public final EmojiView emojiView = EmojiView.this;
        /**
         * Cleared here on up or cancel.
         */
        public boolean touched;
        public float touchedX;
        public float touchedY;
        public float lastX;
        public float lastY;

        public EmojiImageView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Recorded on every event before the base class handles it, so lastX and lastY hold
            // the finger's latest position in the cell's coordinates.
            lastX = event.getX();
            lastY = event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                touched = false;
            }
            return super.onTouchEvent(event);
        }
    }

    /** The tone picker: the emoji without tone and in the five tones, the selected one on rectPaint, an arrow at arrowX; a tap sends one. */
    public class ColorPickerView extends View {
        /**
         * Any tone in this emoji is stripped before drawing and before picking.
         */
        public String currentEmoji = "";
        /**
         * arrowX is the arrow tip's x in the picker's coordinates; selection is the highlighted
         * cell, 0 to 5.
         */
        public int arrowX;
        public int selection;
        public final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path arrow = new Path();

        public ColorPickerView(Context context) {
            super(context);
            // Emoji are drawn at three quarters of the cell size, centred on each cell's midpoint.
            textPaint.setTextSize(emojiSize * 0.75f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            backgroundPaint.setColor(0xffffffff);
        }

        public void setSelection(int selection) {
            this.selection = selection;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Cell i starts at 2dp + i × (emojiSize + 4dp), the same grid that pickTone divides x
            // by. The white strip is emojiSize + 8dp tall and the arrow fills the next 8dp, which
            // adds up to popupHeight.
            int cell = emojiSize + dp(4);
            canvas.drawRect(0, 0, getWidth(), emojiSize + dp(8), backgroundPaint);
            canvas.drawRect(dp(2) + selection * cell, dp(2), dp(2) + selection * cell + cell, emojiSize + dp(6), rectPaint);
            String base = withoutTone(currentEmoji);
            for (int i = 0; i <= TONES.length; i++) {
                // The baseline is at emojiSize. Cell 0 is the emoji without a tone and cell i is
                // the emoji with TONES[i − 1].
                canvas.drawText(i == 0 ? base : base + TONES[i - 1], dp(2) + i * cell + cell / 2f, emojiSize, textPaint);
            }
            arrow.reset();
            arrow.moveTo(arrowX - dp(8), emojiSize + dp(8));
            arrow.lineTo(arrowX + dp(8), emojiSize + dp(8));
            // A downward triangle 16dp wide under the strip, in the strip's white, pointing at
            // arrowX.
            arrow.lineTo(arrowX, emojiSize + dp(16));
            canvas.drawPath(arrow, backgroundPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true for every event, the down included, is what makes the up arrive here.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                pickTone(event.getX());
            }
            return true;
        }
    }

    /** The popup that holds the tone picker; a touch outside it closes it. */
    public static class PickerPopupWindow extends PopupWindow {
        public PickerPopupWindow(View content, int width, int height) {
            super(content, width, height);
            setOutsideTouchable(true);
            // A transparent background, so only the picker's own drawing shows.
            setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
