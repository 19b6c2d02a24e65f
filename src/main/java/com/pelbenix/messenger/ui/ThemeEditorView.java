package com.pelbenix.messenger.ui;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelbenix.messenger.gallery_picker.actionbar.BottomSheet;

import unnamed.AppUtils;
import unnamed.ThemeColorEntry;
import unnamed.ThemeColors;
import unnamed.ThemeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme colour editor: a bottom sheet listing each colour key of a theme with its title and
 * its current value. Only one editor is open at a time (current).
 */
public class ThemeEditorView {
    public static ThemeEditorView current;

    public Activity activity;
    public EditorAlert editorAlert;
    public ThemeColors.ThemeItem themeItem;
    public String colorKey;
    /** The theme the editor opened on, and the copy its edits go to. */
    public ThemeColors.ThemeItem currentTheme;
    public ThemeColors.ThemeItem editedTheme;
    /** The keys the open sheet lists, one for each row. */
    public final List<ThemeItem> items = new ArrayList<>();

    public class EditorAlert extends BottomSheet {
        public static final int MODE = 0;
        public final ThemeColorEntry[] entries;
        public final ThemeEditorView themeEditorView = ThemeEditorView.this;

        public EditorAlert(Activity context, ThemeColorEntry[] entries) {
            super(context);
            this.entries = entries;
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (ThemeColorEntry entry : entries) {
                entry.color = ThemeColors.getColorFromTheme(entry.key, themeItem);
                ThemeEditorView.this.items.add(new ThemeItem(entry));
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(AppUtils.dp(16), 0, AppUtils.dp(16), 0);
                TextView title = new TextView(context);
                title.setText(entry.title);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                GradientDrawable swatch = new GradientDrawable();
                swatch.setShape(GradientDrawable.OVAL);
                swatch.setColor(entry.color);
                swatch.setStroke(AppUtils.dp(1), 0x33000000);
                android.view.View swatchView = new android.view.View(context);
                swatchView.setBackground(swatch);
                row.addView(swatchView, new LinearLayout.LayoutParams(AppUtils.dp(24), AppUtils.dp(24)));
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp(48)));
            }
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(list);
            customView = scrollView;
        }

        /** Closes the editor; with restore the theme it opened on is applied again. */
        public void dismiss(boolean restore) {
            if (restore && currentTheme != null) {
                ThemeColors.applyTheme(currentTheme);
            }
            current = null;
            dismiss();
        }
    }
}
