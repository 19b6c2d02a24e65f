/*
 * Builds a themed alert dialog in code and picks its layout from an integer type. Type 0 puts the
 * message, item rows and any custom view in a scroll view with fading edge shadows. Type 1 shows a
 * spinner beside a one-line message, and type 2 shows a message, a thin progress bar and a percent
 * label. Type 3 shows only a centered spinner and reports every touch as a cancel. Callers fill
 * the public data fields, directly or through the nested builders, before show(), because onCreate
 * reads them once to create the views. The root layout shares the height among its children, and
 * the button row places buttons by their tags -1, -2 and -3.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EdgeEffect;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.gallery_picker.components.LineProgressView;
import com.pelbenix.messenger.gallery_picker.components.RadialProgressView;
import com.pelbenix.messenger.view.WrapGridLayoutManager;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.DialogScrollListener;
import unnamed.DialogWidthUpdater;
import unnamed.PositiveButtonClickListener;
import unnamed.ColorPickerAdapter;
import unnamed.AlertDialogClickListener;
import unnamed.ItemListAdapter;
import unnamed.DialogInputClickListener;
import unnamed.TextListAdapter;
import unnamed.AlertInputShowListener;
import unnamed.InputPrefillRunnable;
import unnamed.FontManager;
import unnamed.DialogInputBinding;
import unnamed.CellClickListener;
import unnamed.AppUtils;
import unnamed.ListPositiveClickListener;
import unnamed.LayoutHelper;
import unnamed.NegativeButtonClickListener;
import unnamed.ButtonPositiveClickListener;
import unnamed.ThemeColors;
import unnamed.NegativeButtonClickListener2;
import unnamed.DialogAnimatorListener;
import unnamed.DrawableBuilder;
import unnamed.LocaleHelper;

/**
 * Acts as the Drawable.Callback of its own scroll shadows, so their alpha animations redraw the
 * scroll view without any other wiring.
 */
public class AlertDialog extends Dialog implements Drawable.Callback {

    /**
     * Bottom margin in dp under the message in the scroll content, applied only when item rows or
     * a custom view follow it.
     */
    public int contentPadding = 20;
    /**
     * Used both for the icon's layout height and for its exact measure in the root onMeasure, so
     * changing it keeps the two in step.
     */
    public int iconHeightDp = 122;
    public boolean autoDismiss = true;
    /**
     * Display width captured when onCreate computed the window width; the root onMeasure compares
     * it with AppUtils.displaySize.x to notice a width change.
     */
    public int screenWidth;
    // ---------- Dialog Views ---------- \\
    public View customView;
    /**
     * Stays null when no button text was set; the measure code checks for null before subtracting
     * its height.
     */
    public LinearLayout buttonLayout;
    public CustomTextView titleView;
    public CustomTextView messageView;
    /**
     * Both are created only for type 0, and the shadow drawables that call invalidateDrawable
     * exist only in that type too.
     */
    public LinearLayout contentLayout;
    public ScrollView scrollView;
    /**
     * Holds the spinner for types 1 and 3; for type 3 the root layout measures and centers it by
     * hand.
     */
    public FrameLayout progressFrame;
    /**
     * Created only for type 2, where progressView and progressText are measured together.
     */
    public LineProgressView progressView;
    public CustomTextView progressText;
    /**
     * Created only when iconResId is nonzero before onCreate.
     */
    public ImageView iconView;
    public FrameLayout titleContainer;
    // ---------- Dialog Data ---------- \\
    public int dialogType;
    /**
     * One cell per non-null entry of items; each cell's tag keeps its original index in items, not
     * its position in this list.
     */
    public ArrayList<AlertDialogCell> cells = new ArrayList<>();
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
    /**
     * Null entries are skipped, and itemIcons is read at the same index, so when it is set it must
     * be at least as long as items.
     */
    public List<String> items;
    public List<Integer> itemIcons;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnClickListener clickListener;
    /**
     * Passed to every cell; when true the icon comes before the label in the row.
     */
    public boolean iconFirst;
    public Context context;
    // ---------- Drawing Data ---------- \\
    public Rect padding;
    /**
     * Tinted card drawable; it stays null for type 3, whose container has no background.
     */
    public Drawable background;
    @DrawableRes
    public int iconResId;
    @ColorInt
    public int iconColor;
    // ---------- Scroll Shadows ---------- \\
    public BitmapDrawable[] shadowDrawables = new BitmapDrawable[2];
    /**
     * Last requested visibility per shadow, so setShadowVisible starts an animation only when the
     * state really changes.
     */
    public boolean[] shadowVisible = new boolean[2];
    /**
     * Running fade per shadow index, cancelled before a new one replaces it.
     */
    public AnimatorSet[] shadowAnimators = new AnimatorSet[2];
    /**
     * Created lazily on the first layout of a type 0 dialog and registered only once on the scroll
     * view's tree observer.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Only the context and the type are taken here; every view is built later in onCreate from the
     * fields set meanwhile.
     */
    public AlertDialog(Context context, int type) {
        super(context, R.style.Theme_AppCompat_Dialog_Alert);
        this.context = context;
        padding = new Rect();
        // Type 3 draws no card, so it never loads the background and padding stays an empty Rect.
        if (type != 3) {
            try {
                // mutate() gives this dialog its own drawable state, so the MULTIPLY tint with
                // windowBackground does not spread to other users of the same resource; getPadding
                // then copies the card's inset into padding.
                background = AppUtils.getDrawable(this.context, R.drawable.popup_fixed_alert).mutate();
                background.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("windowBackground"), PorterDuff.Mode.MULTIPLY));
                background.getPadding(padding);
            } catch (Exception e) {
                new Exception("Mutate AlertDialog --> R.drawable.popup_fixed_alert.mutate()");
                Object defaultValue = AppUtils.defaultValue;
            }
        }
        this.dialogType = type;
    }

    /**
     * Fades one scroll shadow in or out, where id is 0 for top and 1 for bottom. For example,
     * show=true while shadowVisible[0] is false flips the flag and animates alpha to 255 over 150
     * ms, and a second identical call does nothing.
     */
    public static void setShadowVisible(AlertDialog dialog, int id, boolean show) {
        // True only when the requested state differs from the stored one, which avoids restarting
        // a fade on every scroll event.
        if (show && !dialog.shadowVisible[id] || !show && dialog.shadowVisible[id]) {
            dialog.shadowVisible[id] = show;
            if (dialog.shadowAnimators[id] != null) {
                dialog.shadowAnimators[id].cancel();
            }
            // A fresh set is built each time; when the drawable is missing the set plays nothing
            // but still runs its listener.
            dialog.shadowAnimators[id] = new AnimatorSet();
            if (dialog.shadowDrawables[id] != null) {
                dialog.shadowAnimators[id].playTogether(ObjectAnimator.ofInt(dialog.shadowDrawables[id], "alpha", show ? 0xff : 0));
            }
            dialog.shadowAnimators[id].setDuration(150);
            dialog.shadowAnimators[id].addListener(new DialogAnimatorListener(dialog, id));
            try {
                dialog.shadowAnimators[id].start();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Walks the view tree depth first, children from last to first, and stops at the first view
     * that reports being a text editor; onCreate uses the result to choose the soft input mode.
     */
    public final boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = group.getChildCount() - 1; idx >= 0; idx--) {
                if (containsTextEditor(group.getChildAt(idx)))
                    return true;
            }
        }
        return false;
    }

    /**
     * The keyboard is hidden for customView before the window goes away; exceptions from that step
     * are printed, and any Throwable from the base dismiss is swallowed, so callers never see an
     * error from this method.
     */
    @Override
    public void dismiss() {
        try {
            AppUtils.hideKeyboard(customView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            super.dismiss();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Called by the shadow drawables on every animation frame; redrawing the scroll view and its
     * content makes drawChild paint them again with the new alpha.
     */
    @Override
    public void invalidateDrawable(Drawable who) {
        scrollView.invalidate();
        contentLayout.invalidate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the whole view tree from the data fields in a fixed order: root container, icon,
     * title, type-specific content, message, items, custom view and buttons, and finally the
     * window attributes. Everything must be set before this runs, since later changes to items or
     * button texts are not picked up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        final int sdkInt = Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);
        // The root is a vertical LinearLayout whose measure and layout are overridden to budget
        // height and to center the type 3 spinner.
        LinearLayout containerLayout = new LinearLayout(context) {

            // True only during this layout's own onMeasure, so that margin changes made while
            // measuring do not request another layout.
            public boolean measuring;

            // For type 3 every touch is consumed and passed straight to cancelListener; the dialog
            // itself is not dismissed here, and nothing happens when no listener is set.
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                if (dialogType == 3) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(AlertDialog.this);
                    }
                    return true;
                }
                return super.onInterceptTouchEvent(ev);
            }

            // For type 3, for example a 1080 px wide container and an 86 dp frame of 258 px give x
            // = (1080 - 258) / 2 = 411, so the spinner sits in the middle whatever the base layout
            // did.
            @Override
            public void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                if (dialogType == 3) {
                    int x = (r - l - progressFrame.getMeasuredWidth()) / 2;
                    int y = (b - t - progressFrame.getMeasuredHeight()) / 2;
                    progressFrame.layout(x, y, x + progressFrame.getMeasuredWidth(), y + progressFrame.getMeasuredHeight());
                } else {
                    // After each layout the listener is invoked once by hand, so the shadows match
                    // the current scroll position even before the user scrolls.
                    if (scrollView != null) {
                        if (scrollListener == null) {
                            scrollListener = new DialogScrollListener(AlertDialog.this);
                            scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                        }
                        scrollListener.onScrollChanged();
                    }
                }
            }

            @Override
            public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Type 3 fixes the frame at 86 dp square and takes the full size offered, which
                // lets touches anywhere reach the handlers above.
                if (dialogType == 3) {
                    progressFrame.measure(MeasureSpec.makeMeasureSpec(AppUtils.dp(86.0f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AppUtils.dp(86.0f), MeasureSpec.EXACTLY));
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
                } else {
                    measuring = true;
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
                    int availableHeight = maxHeight;
                    int availableWidth = width - getPaddingLeft() - getPaddingRight();
                    // Text children get 48 dp less than the inner width to match their 24 dp side
                    // margins, while buttons and the scroll view span the full inner width.
                    int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth - AppUtils.dp(48.0f), MeasureSpec.EXACTLY);
                    int buttonsWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY);
                    // Buttons are measured first so that their height is reserved before the
                    // content takes what is left.
                    if (buttonLayout != null) {
                        buttonLayout.measure(buttonsWidthMeasureSpec, heightMeasureSpec);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
                        availableHeight -= buttonLayout.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                    }

                    if (titleView != null) {
                        titleView.measure(childWidthMeasureSpec, heightMeasureSpec);
                    }

                    if (titleContainer != null) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
                        titleContainer.measure(childWidthMeasureSpec, heightMeasureSpec);
                        availableHeight -= titleContainer.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                    }

                    if (iconView != null) {
                        iconView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AppUtils.dp(iconHeightDp), MeasureSpec.EXACTLY));
                        availableHeight -= iconView.getMeasuredHeight() - AppUtils.dp(8.0f);
                    }

                    // Type 0 chooses the scroll view's margins from what it holds. A custom view
                    // gets a 16 dp top margin only when nothing is shown above it, and an 8 dp
                    // bottom margin only without buttons. Items get 8 dp margins, and a lone
                    // message gets 10 dp. messageView always exists here, because onCreate creates
                    // it for every type.
                    if (dialogType == 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
                        if (customView != null) {
                            layoutParams.topMargin = titleView == null && messageView.getVisibility() == View.GONE && items == null ? AppUtils.dp(16.0f) : 0;
                            layoutParams.bottomMargin = buttonLayout == null ? AppUtils.dp(8.0f) : 0;
                        } else if (items != null) {
                            layoutParams.topMargin = titleView == null && messageView.getVisibility() == View.GONE ? AppUtils.dp(8.0f) : 0;
                            layoutParams.bottomMargin = AppUtils.dp(8.0f);
                        } else if (messageView.getVisibility() == View.VISIBLE) {
                            layoutParams.topMargin = titleView == null ? AppUtils.dp(10.0f) : 0;
                            layoutParams.bottomMargin = AppUtils.dp(10.0f);
                        }

                        availableHeight -= layoutParams.topMargin + layoutParams.bottomMargin;
                        // AT_MOST with the remaining budget lets long content scroll instead of
                        // pushing the buttons off the window.
                        scrollView.measure(buttonsWidthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
                        availableHeight -= scrollView.getMeasuredHeight();
                    } else {
                        // Types 1 and 2: the type 1 progress frame or the type 2 message takes the
                        // space. A GONE message is measured but subtracts nothing.
                        LinearLayout.LayoutParams layoutParams;
                        if (progressFrame != null) {
                            progressFrame.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
                            layoutParams = (LinearLayout.LayoutParams) progressFrame.getLayoutParams();
                            availableHeight -= progressFrame.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                        } else if (messageView != null) {
                            messageView.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
                            if (messageView.getVisibility() != View.GONE) {
                                layoutParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();
                                availableHeight -= messageView.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                            }
                        }

                        // The line progress bar is fixed at 4 dp, and the percent label below it
                        // gets whatever height remains.
                        if (progressView != null) {
                            layoutParams = (LinearLayout.LayoutParams) progressView.getLayoutParams();
                            progressView.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(AppUtils.dp(4.0f), MeasureSpec.EXACTLY));
                            availableHeight -= progressView.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                            layoutParams = (LinearLayout.LayoutParams) progressText.getLayoutParams();
                            progressText.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
                            availableHeight -= progressText.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                        }
                    }

                    // maxHeight minus what is left equals the height the children used, including
                    // margins.
                    int contentHeight = maxHeight - availableHeight;
                    setMeasuredDimension(width, getPaddingTop() + contentHeight + getPaddingBottom());
                    measuring = false;

                    // When the display width no longer matches the width used in onCreate, a
                    // DialogWidthUpdater for this dialog is posted with zero delay instead of
                    // changing the window during measurement.
                    if (screenWidth != AppUtils.displaySize.x) {
                        AppUtils.runDelayed(new DialogWidthUpdater(AlertDialog.this), 0L);
                    }
                }
            }

            // Mirrors onInterceptTouchEvent, so touches that reach the container directly in type
            // 3 are also reported as cancels.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (dialogType == 3) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(AlertDialog.this);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            }

            // Returning false lets alpha changes on the container draw without an offscreen layer.
            @Override
            public boolean hasOverlappingRendering() {
                return false;
            }

            // Skipping requestLayout while measuring stops the margin writes in onMeasure from
            // scheduling a new layout pass.
            @Override
            public void requestLayout() {
                if (!measuring) {
                    super.requestLayout();
                }
            }
        };
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        // Type 3 is transparent so only the rounded spinner frame shows; other types use the
        // tinted card loaded in the constructor.
        if (dialogType == 3) {
            containerLayout.setBackground(null);
        } else {
            containerLayout.setBackground(background);
        }
        // The root fits system windows only on Lollipop and later.
        containerLayout.setFitsSystemWindows(sdkInt >= Build.VERSION_CODES.LOLLIPOP);
        setContentView(containerLayout);
        // A button row is built when at least one of the three button texts is non-null.
        boolean hasButtons =
                positiveText != null ||
                        negativeText != null ||
                        neutralText != null;

        // ---------- Dialog Image (icon) ----------
        if (iconResId != 0) {
            // The icon sits on an alert_cross background whose MULTIPLY filter with iconColor
            // tints it, and it is added full width, iconHeightDp tall, with -8 dp top and left
            // margins.
            iconView = new ImageView(context);
            iconView.setImageResource(iconResId);
            iconView.setScaleType(ImageView.ScaleType.CENTER);
            Drawable backDrawable = AppUtils.getDrawable(context, R.drawable.alert_cross);
            iconView.setBackground(backDrawable);
            iconView.getBackground().setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY));
            int realPadding = 0;
            iconView.setPadding(realPadding, realPadding, realPadding, realPadding);
            containerLayout.addView(iconView, LayoutHelper.makeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconHeightDp, Gravity.TOP | Gravity.LEFT, -8, -8, 0, 0));
        }

        // ---------- Dialog Title (optional) ----------
        if (title != null) {
            // The title sits in its own container with 24 dp side margins, so the root onMeasure
            // can measure and subtract it as one block.
            titleContainer = new FrameLayout(context);
            containerLayout.addView(titleContainer, LayoutHelper.makeMarginParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, 0, 24, 0));

            titleView = new CustomTextView(context);
            titleView.setText(this.title);
            titleView.setTextColor(ThemeColors.getColor("defaultTitle"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            titleView.setGravity((LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
            titleView.setTypeface(FontManager.getTypeface(4));
            // Text is aligned right for RTL locales; the bottom margin is 14 dp when item rows
            // follow and 10 dp otherwise.
            titleContainer.addView(titleView, LayoutHelper.makeFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 0, 19, 0, items != null ? 14 : 10));
        }

        // ---------- Dialog Content ---------- \\
        if (dialogType == 0) {
            // Both shadows start fully transparent and use this dialog as callback, so
            // setShadowVisible's alpha animation triggers invalidateDrawable.
            shadowDrawables[0] = (BitmapDrawable) AppUtils.getDrawable(context, R.drawable.scroll_shadow_top).mutate();
            shadowDrawables[1] = (BitmapDrawable) AppUtils.getDrawable(context, R.drawable.scroll_shadow_bottom).mutate();
            shadowDrawables[0].setAlpha(0);
            shadowDrawables[1].setAlpha(0);
            shadowDrawables[0].setCallback(this);
            shadowDrawables[1].setCallback(this);
            // drawChild paints the shadows after the content, offset by getScrollY(). For example,
            // with scrollY 200 and a height of 600, the top shadow covers 200 to 200 + 3 dp and
            // the bottom one covers 800 - 3 dp to 800, so both stay pinned to the visible edges.
            scrollView = new ScrollView(context) {
                @Override
                public boolean drawChild(Canvas canvas, View child, long drawingTime) {
                    boolean result = super.drawChild(canvas, child, drawingTime);
                    // A shadow with alpha 0 is not drawn at all, which is the resting state until
                    // setShadowVisible fades it in.
                    if (shadowDrawables[0].getPaint().getAlpha() != 0) {
                        shadowDrawables[0].setBounds(0, getScrollY(), getMeasuredWidth(), getScrollY() + AppUtils.dp(3));
                        shadowDrawables[0].draw(canvas);
                    }

                    if (shadowDrawables[1].getPaint().getAlpha() != 0) {
                        shadowDrawables[1].setBounds(0, getScrollY() + getMeasuredHeight() - AppUtils.dp(3), getMeasuredWidth(), getScrollY() + getMeasuredHeight());
                        shadowDrawables[1].draw(canvas);
                    }
                    return result;
                }
            };
            scrollView.setVerticalScrollBarEnabled(false);
            ScrollView scrollView = this.scrollView;
            int color = ThemeColors.getColor("windowBackground");
            // On Lollipop and later the private edge glow fields are read by reflection and tinted
            // with windowBackground; if a field cannot be read, the exception is ignored and the
            // default glow remains.
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    Field field = ScrollView.class.getDeclaredField("mEdgeGlowTop");
                    field.setAccessible(true);
                    EdgeEffect mEdgeGlowTop = (EdgeEffect) field.get(scrollView);
                    if (mEdgeGlowTop != null) {
                        mEdgeGlowTop.setColor(color);
                    }
                    field = ScrollView.class.getDeclaredField("mEdgeGlowBottom");
                    field.setAccessible(true);
                    EdgeEffect mEdgeGlowBottom = (EdgeEffect) field.get(scrollView);
                    if (mEdgeGlowBottom != null) {
                        mEdgeGlowBottom.setColor(color);
                    }
                } catch (Exception ignored) {
                }
            }
            containerLayout.addView(scrollView, LayoutHelper.makeMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0));

            // All scrolling content (message, item rows and custom view) goes into this vertical
            // layout inside the scroll view.
            contentLayout = new LinearLayout(context);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // ---------- Dialog Message ----------
        messageView = new CustomTextView(context);
        messageView.setTextColor(ThemeColors.getColor("defaultTitle"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        messageView.setMovementMethod(new AppUtils.LinkMovement());
        messageView.setLinkTextColor(ThemeColors.getColor("linkText"));
        messageView.setGravity((LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        // Type 1 shows a 44 dp row with the spinner on the start side and the message offset 62 dp
        // from it; the row gets a 24 dp top margin only when there is no title.
        if (dialogType == 1) {
            progressFrame = new FrameLayout(context);
            containerLayout.addView(progressFrame, LayoutHelper.makeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 44, Gravity.TOP | Gravity.LEFT, 23, title == null ? 24 : 0, 23, 24));

            RadialProgressView progressBar = new RadialProgressView(context);
            progressBar.setProgressColor(ThemeColors.getColor("widgetActivate"));
            progressFrame.addView(progressBar, LayoutHelper.makeFrameGravity(44, 44, (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL));

            messageView.setLines(1);
            messageView.setEllipsize(TextUtils.TruncateAt.END);
            // A single line with end ellipsis keeps the message within the 44 dp row; the 62 dp
            // offset moves to the right margin in RTL.
            progressFrame.addView(messageView, LayoutHelper.makeFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, LocaleHelper.getInstance().isRtl ? 0 : 62, 0, LocaleHelper.getInstance().isRtl ? 62 : 0, 0));
        } else if (dialogType == 2) {
            // Type 2 places the message directly in the root, with a 19 dp top margin only when no
            // title is shown.
            containerLayout.addView(messageView, LayoutHelper.makeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 24, title == null ? 19 : 0, 24, 20));

            // The progress bar starts at zero, and progressText starts as "0%", so both begin at
            // an empty state.
            progressView = new LineProgressView(context);
            progressView.setProgress(0 / 100.0f, false);
            progressView.setProgressColor(ThemeColors.getColor("widgetActivate"));
            progressView.setBackColor(ThemeColors.getColor("windowBackground"));
            containerLayout.addView(progressView, LayoutHelper.makeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 24, 0, 24, 0));

            progressText = new CustomTextView(context);
            progressText.setGravity((LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
            progressText.setTextColor(ThemeColors.getColor("defaultTitle"));
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            containerLayout.addView(progressText, LayoutHelper.makeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 23, 4, 23, 24));
            progressText.setText(String.format("%d%%", 0));
        } else if (dialogType == 3) {
            // Type 3 can be cancelled by the back key and by outside touches, on top of the
            // container's touch handlers.
            super.setCanceledOnTouchOutside(true);
            setCancelable(true);
            progressFrame = new FrameLayout(context);
            // An 86 dp frame with 18 dp rounded corners in differentBackground holds the 86 dp
            // spinner centered in the root.
            progressFrame.setBackground(ThemeColors.createRoundedBackground(AppUtils.dp(18.0f), ThemeColors.getColor("differentBackground")));
            containerLayout.addView(progressFrame, LayoutHelper.makeGravityParams(86, 86, Gravity.CENTER));

            RadialProgressView progressBar = new RadialProgressView(context);
            progressBar.setProgressColor(ThemeColors.getColor("widgetActivate"));
            progressFrame.addView(progressBar, LayoutHelper.makeSizeParams(86, 86));
        } else {
            // Remaining types put the message in the scroll content; its bottom margin is
            // contentPadding only when item rows or a custom view follow.
            contentLayout.addView(messageView, LayoutHelper.makeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleHelper.getInstance().isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 24, 0, 24, customView == null && items == null ? 0 : contentPadding));
        }
        // A null or empty message is hidden; the measure code then skips its height and adjusts
        // the scroll margins.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // ---------- Dialog Items ---------- \\
        if (items != null) {
            // Builds one 50 dp row per item. For example, items ["A", null, "B"] produce two cells
            // tagged 0 and 2, each with a CellClickListener bound to this dialog.
            for (int a = 0; a < items.size(); a++) {
                if (items.get(a) == null) {
                    continue;
                }
                AlertDialogCell cell = new AlertDialogCell(context, iconFirst);
                // Icon 0 means no icon, which setTextAndIcon turns into a hidden icon view.
                cell.setTextAndIcon(context, items.get(a), itemIcons != null ? itemIcons.get(a) : 0);
                cell.setTag(a);
                cells.add(cell);
                contentLayout.addView(cell, LayoutHelper.makeSizeParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                cell.setOnClickListener(new CellClickListener(this));
            }
        }

        // ---------- Custom View (optional) ---------- \\
        if (customView != null) {
            // A View can have only one parent, so the custom view is detached from any previous
            // one before it is added here.
            if (customView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) customView.getParent();
                viewGroup.removeView(customView);
            }
            contentLayout.addView(customView, LayoutHelper.makeSizeParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // ---------- Dialog Buttons (optional) ----------
        if (hasButtons) {
            // The button row lets LinearLayout measure the buttons, then lays them out itself by
            // tag: -1 positive, -2 negative, -3 neutral. Untagged children are centered over the
            // positive button.
            buttonLayout = new LinearLayout(context) {

                @Override
                public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // After the normal measure, overflow is taken from the wider of the negative
                    // and neutral buttons. For example, with 600 px available and buttons of 200,
                    // 250 and 230, the overflow is 80, so the negative button shrinks to 170. Ties
                    // shrink the negative button, and nothing shrinks unless both exist.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                    int totalWidth = 0;
                    int count = getChildCount();
                    for (int a = 0; a < count; a++) {
                        View child = getChildAt(a);
                        if (child instanceof CustomTextView && child.getTag() != null) {
                            totalWidth += child.getMeasuredWidth();
                        }
                    }
                    if (totalWidth > width) {
                        View child1 = findViewWithTag(-2);
                        View child2 = findViewWithTag(-3);
                        if (child1 != null && child2 != null) {
                            if (child1.getMeasuredWidth() < child2.getMeasuredWidth()) {
                                child2.measure(MeasureSpec.makeMeasureSpec(child2.getMeasuredWidth() - (totalWidth - width), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(child2.getMeasuredHeight(), MeasureSpec.EXACTLY));
                            } else {
                                child1.measure(MeasureSpec.makeMeasureSpec(child1.getMeasuredWidth() - (totalWidth - width), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(child1.getMeasuredHeight(), MeasureSpec.EXACTLY));
                            }
                        }
                    }
                }

                @Override
                public void onLayout(boolean changed, int l, int t, int r, int b) {
                    int count = getChildCount();
                    View positiveButton = null;
                    int width = r - l;
                    for (int a = 0; a < count; a++) {
                        View child = getChildAt(a);
                        Integer tag = (Integer) child.getTag();
                        if (tag != null) {
                            if (tag == -1) {
                                positiveButton = child;
                                // The positive button goes to the end side: left in RTL, right
                                // against the right padding otherwise.
                                if (LocaleHelper.getInstance().isRtl) {
                                    child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                                } else {
                                    child.layout(width - getPaddingRight() - child.getMeasuredWidth(), getPaddingTop(), width - getPaddingRight(), getPaddingTop() + child.getMeasuredHeight());
                                }
                            } else if (tag == -2) {
                                // The negative button is placed beside the positive one and 8 dp
                                // narrower. In LTR, with width 1000, 24 px padding, a 200 px
                                // positive and a 180 px negative, pos = 1000 - 24 - 180 - 200 =
                                // 596 and w = 156, while the positive button spans 776 to 976.
                                if (LocaleHelper.getInstance().isRtl) {
                                    int pos = getPaddingLeft();
                                    int w = child.getMeasuredWidth();
                                    if (positiveButton != null) {
                                        pos += positiveButton.getMeasuredWidth() + AppUtils.dp(8);
                                        w -= AppUtils.dp(8);
                                    }
                                    child.layout(pos, getPaddingTop(), pos + w, getPaddingTop() + child.getMeasuredHeight());
                                } else {
                                    int pos = width - getPaddingLeft() - child.getMeasuredWidth();
                                    int w = child.getMeasuredWidth();
                                    if (positiveButton != null) {
                                        pos -= positiveButton.getMeasuredWidth();
                                        w -= AppUtils.dp(8);
                                    }
                                    child.layout(pos, getPaddingTop(), pos + w, getPaddingTop() + child.getMeasuredHeight());
                                }
                            } else if (tag == -3) {
                                if (LocaleHelper.getInstance().isRtl) {
                                    // The neutral button takes the start side opposite the
                                    // positive button: right in RTL, left otherwise.
                                    int pos = width - getPaddingRight() - child.getMeasuredWidth();
                                    child.layout(pos, getPaddingTop(), width - getPaddingRight(), getPaddingTop() + child.getMeasuredHeight());
                                } else {
                                    child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                                }
                            }
                        } else {
                            // Untagged children are centered on the positive button's bounds, or
                            // placed at the origin when no positive button has been laid out
                            // before them.
                            int cx = 0;
                            int cy = 0;
                            int w = child.getMeasuredWidth();
                            int h = child.getMeasuredHeight();
                            if (positiveButton != null) {
                                cx = positiveButton.getLeft() + (positiveButton.getMeasuredWidth() - w) / 2;
                                cy = positiveButton.getTop() + (positiveButton.getMeasuredHeight() - h) / 2;
                            }
                            child.layout(cx, cy, cx + w, cy + h);
                        }
                    }
                }
            };
            // 8 dp padding around a 52 dp row leaves room for the 36 dp buttons.
            buttonLayout.setPadding(AppUtils.dp(8.0f), AppUtils.dp(8.0f), AppUtils.dp(8.0f), AppUtils.dp(8.0f));
            containerLayout.addView(buttonLayout, LayoutHelper.makeSizeParams(ViewGroup.LayoutParams.MATCH_PARENT, 52));
            if (positiveText != null) {
                // Disabling a button drops it to half opacity; InputBuilder toggles the positive
                // button this way through its -1 tag.
                CustomTextView textView = new CustomTextView(context) {
                    @Override
                    public void setEnabled(boolean enabled) {
                        super.setEnabled(enabled);
                        float opacity = enabled ? 1.0f : 0.5f;
                        setAlpha(opacity);
                    }
                };
                // The positive button has a 64 dp minimum width, white uppercase text and a filled
                // rounded background with a white ripple, built by DrawableBuilder in
                // dialogPositive.
                textView.setMinWidth(AppUtils.dp(64.0f));
                textView.setTag(-1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(0xFFFFFFFF);
                textView.setGravity(Gravity.CENTER);
                textView.setText(positiveText.toString().toUpperCase());
                DrawableBuilder shapeBuilder = new DrawableBuilder();
                shapeBuilder.reset();
                shapeBuilder.properties.solidColor = ThemeColors.getColor("dialogPositive");
                shapeBuilder.setCornerRadius(20);
                shapeBuilder.applyDefaults();
                shapeBuilder.properties.rippleColor = 0xFFFFFFFF;
                textView.setBackground(shapeBuilder.build());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutHelper.dpSize(ViewGroup.LayoutParams.WRAP_CONTENT), LayoutHelper.dpSize(36), 0.5f);
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                buttonLayout.addView(textView, params);
                // Clicks go to a PositiveButtonClickListener bound to this dialog.
                textView.setOnClickListener(new PositiveButtonClickListener(this));
            }
            if (negativeText != null) {
                // Like the positive button, but outlined: a 2-unit stroke in dialogNegative,
                // matching text color, and a widgetActivate ripple.
                CustomTextView textView = new CustomTextView(context) {
                    @Override
                    public void setEnabled(boolean enabled) {
                        super.setEnabled(enabled);
                        float opacity = enabled ? 1.0f : 0.5f;
                        setAlpha(opacity);
                    }
                };
                textView.setMinWidth(AppUtils.dp(64.0f));
                textView.setTag(-2);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(ThemeColors.getColor("dialogNegative"));
                textView.setGravity(Gravity.CENTER);
                textView.setText(negativeText.toString().toUpperCase());
                DrawableBuilder shapeBuilder = new DrawableBuilder();
                shapeBuilder.reset();
                shapeBuilder.properties.strokeWidth = 2;
                shapeBuilder.properties.strokeColor = ThemeColors.getColor("dialogNegative");
                shapeBuilder.setCornerRadius(20);
                shapeBuilder.applyDefaults();
                shapeBuilder.properties.rippleColor = ThemeColors.getColor("widgetActivate");
                textView.setBackground(shapeBuilder.build());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutHelper.dpSize(ViewGroup.LayoutParams.WRAP_CONTENT), LayoutHelper.dpSize(36), 0.5f);
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                buttonLayout.addView(textView, params);
                textView.setOnClickListener(new NegativeButtonClickListener2(this));
            }
            if (neutralText != null) {
                // The neutral button rebuilds its selector background whenever its text color
                // changes.
                CustomTextView textView = new CustomTextView(context) {
                    @Override
                    public void setEnabled(boolean enabled) {
                        super.setEnabled(enabled);
                        float opacity = enabled ? 1.0f : 0.5f;
                        setAlpha(opacity);
                    }

                    // This runs during the setTextColor call below, but the explicit setBackground
                    // after it replaces that selector, so the initial pressed state uses
                    // dialogNegative.
                    @Override
                    public void setTextColor(int color) {
                        super.setTextColor(color);
                        setBackgroundDrawable(ThemeColors.createSelectorDrawable(color));
                    }

                };
                textView.setMinWidth(AppUtils.dp(64.0f));
                textView.setTag(-3);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setTextColor(ThemeColors.getColor("dialogPositive"));
                textView.setGravity(Gravity.CENTER);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine(true);
                textView.setText(neutralText.toString().toUpperCase());
                textView.setBackground(ThemeColors.createSelectorDrawable(ThemeColors.getColor("dialogNegative")));
                textView.setPadding(AppUtils.dp(10.0f), 0, AppUtils.dp(10.0f), 0);
                buttonLayout.addView(textView, LayoutHelper.makeGravityParams(ViewGroup.LayoutParams.WRAP_CONTENT, 36, Gravity.TOP | Gravity.LEFT));
                textView.setOnClickListener(new NegativeButtonClickListener(this));
            }
        }

        // ---------- Dialog Window Params ----------
        Window window = getWindow();
        // A copy of the current window attributes is edited and applied at the end, so other
        // attributes keep their values.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        // Type 3 spans the full width and adds no dim; the other types dim the content behind at
        // 0.6.
        if (dialogType == 3) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.dimAmount = 0.6f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            screenWidth = AppUtils.displaySize.x;
            // Window width is the screen width minus 48 dp, capped at 446 dp on landscape tablets,
            // 496 dp on portrait tablets and 356 dp otherwise. For example, a 1080 px screen at
            // density 2 gives 984, which is capped to 712, and the card padding is then added.
            int width = screenWidth - AppUtils.dp(48);
            if (AppUtils.isTablet()) {
                int maxSize;
                if (AppUtils.isLandscape()) {
                    maxSize = AppUtils.dp(446);
                } else {
                    maxSize = AppUtils.dp(496);
                }
                if (width > maxSize) {
                    width = maxSize;
                }
            } else {
                int maxSize = AppUtils.dp(356);
                if (width > maxSize) {
                    width = maxSize;
                }
            }
            params.width = width + padding.left + padding.right;
        }
        // When the custom view holds a text editor, the keyboard is requested visible; otherwise
        // FLAG_ALT_FOCUSABLE_IM is set.
        if (customView != null && containsTextEditor(customView)) {
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        }

        // From Android P the default cutout mode is set explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        }
        window.setAttributes(params);
    }

    /**
     * Drawable animation steps are posted on the scroll view; without one (any type but 0) nothing
     * is scheduled.
     */
    @Override
    public void scheduleDrawable(@NonNull Drawable dr, Runnable what, long when) {
        if (scrollView != null) scrollView.postDelayed(what, when);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    /**
     * The listener is also kept locally, because type 3 touch handling calls it directly rather
     * than through cancel().
     */
    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        super.setOnCancelListener(listener);
    }

    /**
     * Before onCreate this only stores the text, and a non-null title then creates the title view.
     * After onCreate the text changes only when a title view was created.
     */
    @Override
    public void setTitle(CharSequence text) {
        title = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Exceptions from showing are ignored. After a successful show, SmsApp.dismissDialog() is
     * called and this dialog is stored in SmsApp.progressDialog.
     */
    @Override
    public void show() {
        try {
            super.show();
            SmsApp.dismissDialog();
            SmsApp.progressDialog = this;
        } catch (Exception ignored) {
        }
    }

    public boolean isVisible() {
        return isShowing();
    }

    /** Shows the alert, or dismisses it. */
    public void setShown(boolean shown) {
        if (shown) {
            show();
        } else {
            dismiss();
        }
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, Runnable what) {
        if (scrollView != null) scrollView.removeCallbacks(what);
    }

    /**
     * Every builder creates a type 0 dialog right away and writes straight into its fields, so the
     * settings must be made before the dialog is shown.
     */
    public static class Builder {

        public AlertDialog dialog;

        public Builder(Context context) {
            dialog = new AlertDialog(context, 0);
        }

        public Builder disableAutoDismiss() {
            dialog.autoDismiss = false;
            return this;
        }

        /**
         * Sets both back-key cancelling and outside-touch cancelling to the same value.
         */
        public Builder setCancelable2(boolean cancel) {
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /**
         * Only text and listener are stored; the button itself is created in onCreate.
         */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            throw null;
        }
    }

    /**
     * One horizontal item row made of an 18 dp icon and a single-line, ellipsized label, with 23
     * dp side padding and 23 dp between icon and label.
     */
    public static class AlertDialogCell extends LinearLayout {

        public ImageView iconView;
        public CustomTextView labelView;
        public boolean iconFirst;

        public AlertDialogCell(Context context, boolean flag) {
            super(context);
            iconFirst = flag;
            setBackground(ThemeColors.createSelectedDrawable(false));
            setPadding(AppUtils.dp(23), 0, AppUtils.dp(23), 0);

            iconView = new ImageView(context);
            iconView.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("defaultIcon"), PorterDuff.Mode.MULTIPLY));
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);

            labelView = new CustomTextView(context);
            labelView.setLines(1);
            labelView.setSingleLine(true);
            labelView.setEllipsize(TextUtils.TruncateAt.END);
            labelView.setTextColor(ThemeColors.getColor("defaultTitle"));
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            // The row and both children take their horizontal scale from the scale_x_resource
            // integer.
            setScaleX(SmsApp.instance.getResources().getInteger(R.integer.scale_x_resource));
            iconView.setScaleX(SmsApp.instance.getResources().getInteger(R.integer.scale_x_resource));
            labelView.setScaleX(SmsApp.instance.getResources().getInteger(R.integer.scale_x_resource));
            // iconFirst decides the child order, and the 23 dp gap sits on whichever side faces
            // the label.
            if (iconFirst) {
                addView(iconView, LayoutHelper.makeLayoutParams(18, 18, Gravity.CENTER_VERTICAL, 0, 0, 23, 0));
                addView(labelView, LayoutHelper.makeGravityParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            } else {
                addView(labelView, LayoutHelper.makeGravityParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
                addView(iconView, LayoutHelper.makeLayoutParams(18, 18, Gravity.CENTER_VERTICAL, 23, 0, 0, 0));
            }
            setOrientation(LinearLayout.HORIZONTAL);
        }

        /**
         * The height is forced to exactly 48 dp whatever height the parent offers.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AppUtils.dp(48), MeasureSpec.EXACTLY));
        }

        /**
         * Gravity changes are routed to the label only, so the row's own child layout is
         * unaffected.
         */
        @Override
        public void setGravity(int gravity) {
            labelView.setGravity(gravity);
        }

        /**
         * Icon 0 hides the icon view. Any other id loads the drawable and tints it widgetActivate
         * with SRC_IN, which replaces the MULTIPLY filter set in the constructor.
         */
        public void setTextAndIcon(@NonNull Context c, CharSequence text, int icon) {
            labelView.setText(text);
            if (icon != 0) {
                iconView.setImageDrawable(AppUtils.getDrawable(c, icon));
                iconView.setColorFilter(new PorterDuffColorFilter(ThemeColors.getColor("widgetActivate"), PorterDuff.Mode.SRC_IN));
                iconView.setBackgroundColor(0);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        public void setTextColor(int color) {
            labelView.setTextColor(color);
        }
    }

    /**
     * The positive listener is replaced by a ButtonPositiveClickListener bound to this builder;
     * the listener argument is not stored.
     */
    public static class ButtonBuilder extends Builder {

        public DialogInterface.OnClickListener clickListener;
        public TextListAdapter buttonAdapter;
        public Context context;

        public ButtonBuilder(Context Context) {
            super(Context);
            context = Context;
        }

        @Override
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = new ButtonPositiveClickListener(this);
            return this;
        }
    }

    /**
     * Builds a single text-field dialog whose positive button is enabled or disabled as the text
     * changes length.
     */
    public static class InputBuilder extends Builder {

        public OnInputListener inputListener;
        public DialogInputBinding inputBinding;
        public boolean allowEmpty;
        /**
         * -1 means no limit; updateInputState shows the counter only when maxLength is above 0.
         */
        public int minLength = -1, maxLength = -1;
        /**
         * Stays 0 until setInputLength loads errorTitle.
         */
        public int errorColor = 0;
        /**
         * -1 leaves the inflated field's own input type; it must be set before setInput to take
         * effect.
         */
        public int inputType = -1;

        public Context context;

        public InputBuilder(Context Context) {
            super(Context);
            context = Context;
        }

        /**
         * Throws if a custom view is already present, then inflates dialog_input and uses its root
         * as the dialog's custom view. The isRequired argument is stored as allowEmpty, and it
         * decides below whether empty text disables the positive button.
         */
        public InputBuilder setInput(@Nullable CharSequence hint, @Nullable CharSequence prefill, boolean isRequired, @NonNull final OnInputListener callback) {
            if (dialog.customView != null) {
                throw new IllegalStateException("You cannot set content() when you're using a custom view.");
            }

            allowEmpty = isRequired;
            inputListener = callback;

            // The binding is inflated without a parent; onCreate later adds its root to the scroll
            // content.
            inputBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_input, null, false);
            inputBinding.inputField.setHintTextColor(ThemeColors.getColor("defaultInputHint"));
            inputBinding.inputField.setTextColor(ThemeColors.getColor("defaultInputText"));

            // Prefilled text is set now, and an InputPrefillRunnable is posted to the field with
            // the same text.
            if (!TextUtils.isEmpty(prefill) && prefill != null) {
                inputBinding.inputField.setText(prefill);
                inputBinding.inputField.post(new InputPrefillRunnable(this, prefill));
            }

            // On each change, empty text disables the positive button when allowEmpty is false,
            // and then updateInputState applies the length limits.
            inputBinding.inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    int length = charSequence.toString().length();
                    boolean emptyDisabled = !allowEmpty && length == 0;
                    if (!allowEmpty) {
                        View positive = dialog.buttonLayout != null ? dialog.buttonLayout.findViewWithTag(-1) : null;
                        if (positive != null) positive.setEnabled(!emptyDisabled);
                    }
                    updateInputState(length, emptyDisabled);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            if (!TextUtils.isEmpty(hint)) inputBinding.inputField.setHint(hint);
            if (inputType != -1) {
                inputBinding.inputField.setInputType(inputType);
                // Password masking is used when the variation has the PASSWORD bit but is not
                // VISIBLE_PASSWORD. For example, TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
                // (0x81) is masked, while VISIBLE_PASSWORD (0x90) passes the bit test but fails
                // the first one.
                if ((inputType & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD && (inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    inputBinding.inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }

            dialog.setOnShowListener(new AlertInputShowListener(this));

            // The counter is set up now only if setInputLength ran before this; otherwise it is
            // hidden until the first text change calls updateInputState.
            if (minLength > 0 || maxLength > -1) {
                updateInputState(inputBinding.inputField.getText().toString().length(), !allowEmpty);
            } else {
                inputBinding.counterView.setVisibility(View.GONE);
            }

            dialog.customView = inputBinding.getRoot();
            dialog.setOnShowListener(new AlertInputShowListener(this));
            return this;
        }

        /**
         * The caller's listener is wrapped in a DialogInputClickListener together with this
         * builder.
         */
        @Override
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = new DialogInputClickListener(this, listener);
            return this;
        }

        /**
         * A negative minLength throws, and maxLength -1 means no upper limit. The error color is
         * loaded here, and any minLength above 0 also forbids empty input.
         */
        public InputBuilder setInputLength(@IntRange(from = 0, to = Integer.MAX_VALUE) int minLength, @IntRange(from = -1, to = Integer.MAX_VALUE) int maxLength) {
            if (minLength < 0) {
                throw new IllegalArgumentException("Min length for input dialogs cannot be less than 0.");
            }
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.errorColor = ThemeColors.getColor("errorTitle");
            if (this.minLength > 0) {
                allowEmpty = false;
            }
            return this;
        }

        /**
         * Shows the counter when a maximum is set, then checks the length and sets the counter
         * color, cursor color and positive button state. For example, with min 3 and max 10,
         * length 2 gives "2/10" in errorColor and a disabled button, 5 is valid, and 11 is invalid
         * again.
         */
        public void updateInputState(int length, boolean emptyDisabled) {
            boolean withinBounds = true;
            if (maxLength > 0) {
                inputBinding.counterView.setText(String.format(Locale.getDefault(), "%d/%d", length, maxLength));
                inputBinding.counterView.setVisibility(View.VISIBLE);
            } else {
                inputBinding.counterView.setVisibility(View.GONE);
            }

            // Input is out of bounds when it is empty while empty is disallowed, longer than a
            // positive maxLength, or shorter than minLength.
            if (emptyDisabled && length == 0 || (maxLength > 0 && length > maxLength) || length < minLength) {
                withinBounds = false;
            }

            @ColorInt int contentColor = withinBounds ? ThemeColors.getColor("defaultInputText") : errorColor;
            @ColorInt int widgetColor = withinBounds ? ThemeColors.getColor("widgetActivate") : errorColor;
            if (maxLength > 0) {
                inputBinding.counterView.setTextColor(contentColor);
            }

            inputBinding.inputField.setCursorColor(widgetColor);
            // The positive button is found by its -1 tag; before onCreate, or without positive
            // text, there is none and only the colors change.
            View positive = dialog.buttonLayout != null ? dialog.buttonLayout.findViewWithTag(-1) : null;
            if (positive != null) positive.setEnabled(withinBounds);
        }
    }

    /**
     * Shows a multi-choice list built from a string array resource as the dialog's custom view.
     */
    public static class ListBuilder extends Builder {

        public OnMultiChoiceListener itemListener;
        public ItemListAdapter listAdapter;
        public Context context;

        public ListBuilder(Context Context) {
            super(Context);
            context = Context;
        }

        /**
         * The list has a fixed size, no overscroll, no scrollbars and no nested scrolling, and
         * sits inside the dialog's scroll view. The adapter receives the preselected indices and
         * the strings of itemsRes.
         */
        public ListBuilder setItems(@Nullable List<Integer> selectedIndices, @ArrayRes int itemsRes, OnMultiChoiceListener listener) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setHasFixedSize(true);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setHorizontalScrollBarEnabled(false);
            recyclerView.setNestedScrollingEnabled(false);

            recyclerView.setLayoutManager(new WrapLinearLayoutManager(context));
            recyclerView.setAdapter(listAdapter = new ItemListAdapter(selectedIndices, LocaleHelper.getStringArray(itemsRes)));

            dialog.customView = recyclerView;
            itemListener = listener;
            return this;
        }

        /**
         * Clicks go to a ListPositiveClickListener bound to this builder; the listener argument is
         * not stored.
         */
        @Override
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = new ListPositiveClickListener(this);
            return this;
        }
    }

    /**
     * Shows a four-column color grid from a color array resource as the dialog's custom view.
     */
    public static class ColorBuilder extends Builder {

        public OnColorSelectedListener colorListener;
        public ColorPickerAdapter colorAdapter;
        public Context context;

        /**
         * Passed unchanged to the grid adapter as its checked index; -1 unless changed before
         * setColors.
         */
        @ColorInt
        public int selectedColor = -1;

        public ColorBuilder(Context Context) {
            super(Context);
            context = Context;
        }

        /**
         * Each array entry is read as a color, and entries that cannot be read become 0. colorsRes
         * 0 yields an empty grid, and the TypedArray is recycled after reading.
         */
        public ColorBuilder setColors(@ArrayRes int colorsRes, final OnColorSelectedListener listener) {
            RecyclerView grid = new RecyclerView(context);
            grid.setItemAnimator(null);
            grid.setLayoutManager(new WrapGridLayoutManager(context, 4));

            int checkedIndex = selectedColor;
            Object defaultValue = AppUtils.defaultValue;
            ArrayList<Integer> cs = new ArrayList<>();
            if (colorsRes != 0) {
                TypedArray array = SmsApp.instance.getResources().obtainTypedArray(colorsRes);
                for (int idx = 0; idx < array.length(); idx++) {
                    cs.add(array.getColor(idx, 0));
                }
                array.recycle();
            }
            grid.setAdapter(colorAdapter = new ColorPickerAdapter(checkedIndex, cs));

            dialog.customView = grid;
            colorListener = listener;
            return this;
        }

        /**
         * Clicks go to an AlertDialogClickListener bound to this builder; the listener argument is
         * not stored.
         */
        @Override
        public Builder setPositiveButton(CharSequence name, DialogInterface.OnClickListener listener) {
            dialog.positiveText = name;
            dialog.positiveListener = new AlertDialogClickListener(this);
            return this;
        }
    }

    /**
     * Receives the dialog and the list of chosen indices from a ListBuilder dialog.
     */
    public interface OnMultiChoiceListener {
        void onItemsSelected(DialogInterface dialog, List<Integer> selectedIndices);
    }

    /**
     * Receives the dialog and the chosen color from a ColorBuilder dialog.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(@NonNull DialogInterface dialog, @ColorInt int selectedColor);
    }


    /**
     * Receives the dialog and the entered text from an InputBuilder dialog.
     */
    public interface OnInputListener {
        void onInputConfirmed(@NonNull DialogInterface dialog, CharSequence input);
    }

}
