/*
 * Builds a calendar item's look from a style resource and applies it to a TextView. fromStyle
 * reads insets, fill, text and stroke colors, stroke width and shape from the style's attributes;
 * applyStyleTo turns them into a shaped background, adds a ripple on Lollipop and later, and
 * insets the result.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

public final class CalendarItemStyle {

    @NonNull
    public final Rect insets;
    public final ColorStateList itemTextColor;
    public final ColorStateList itemFillColor;
    public final ColorStateList itemStrokeColor;
    public final int strokeWidth;
    public final ShapeAppearanceModel shapeAppearance;

    public CalendarItemStyle(
            ColorStateList itemFillColor,
            ColorStateList itemTextColor,
            ColorStateList itemStrokeColor,
            int strokeWidth,
            ShapeAppearanceModel shapeAppearance,
            @NonNull Rect insets) {
        // Each inset must be zero or more, else IllegalArgumentException; the Rect is stored as
        // given, so later edits by the caller change this style.
        Preconditions.checkArgumentNonnegative(insets.left);
        Preconditions.checkArgumentNonnegative(insets.top);
        Preconditions.checkArgumentNonnegative(insets.right);
        Preconditions.checkArgumentNonnegative(insets.bottom);

        this.insets = insets;
        this.itemTextColor = itemTextColor;
        this.itemFillColor = itemFillColor;
        this.itemStrokeColor = itemStrokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearance = shapeAppearance;
    }

    @NonNull
    public static CalendarItemStyle fromStyle(@NonNull Context context, @StyleRes int styleResId) {
        // A zero id names no style, so it is rejected before any attributes are read.
        Preconditions.checkArgument(
                styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray a = context.obtainStyledAttributes(styleResId, StyleableIds.MaterialCalendarItem);
        // Absent attributes give 0. getDimensionPixelOffset truncates, so 2.7px becomes 2, whereas
        // getDimensionPixelSize below rounds it to 3 and turns any nonzero size such as 0.3px into
        // at least 1 pixel.
        int insetL =
                a.getDimensionPixelOffset(
                        StyleableIds.MaterialCalendarItem_android_insetLeft, 0);
        int insetT =
                a.getDimensionPixelOffset(
                        StyleableIds.MaterialCalendarItem_android_insetTop, 0);
        int insetR =
                a.getDimensionPixelOffset(
                        StyleableIds.MaterialCalendarItem_android_insetRight, 0);
        int insetB =
                a.getDimensionPixelOffset(
                        StyleableIds.MaterialCalendarItem_android_insetBottom, 0);

        Rect insets = new Rect(insetL, insetT, insetR, insetB);

        ColorStateList itemFillColor =
                AmfParser.getColorStateList(
                        context,a,StyleableIds.MaterialCalendarItem_itemFillColor);
        ColorStateList itemTextColor =
                AmfParser.getColorStateList(
                        context,a, StyleableIds.MaterialCalendarItem_itemTextColor);
        ColorStateList itemStrokeColor =
                AmfParser.getColorStateList(
                        context,a, StyleableIds.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth = a.getDimensionPixelSize(StyleableIds.MaterialCalendarItem_itemStrokeWidth, 0);
        // Shape comes from the shape appearance and its overlay resource ids, each 0 when unset,
        // with a FixedCornerSize of 0 as the last builder argument.
        ShapeAppearanceModel shapeAppearance =
                ShapeAppearanceModel.builder(
                                context,
                                a.getResourceId(
                                        StyleableIds.MaterialCalendarItem_itemShapeAppearance,
                                        0
                                ),
                                a.getResourceId(
                                        StyleableIds.MaterialCalendarItem_itemShapeAppearanceOverlay,
                                        0
                                ),
                                new FixedCornerSize(0))
                        .build();
        // Recycle only after the last read; the TypedArray must not be used after this.
        a.recycle();

        return new CalendarItemStyle(
                itemFillColor, itemTextColor, itemStrokeColor, strokeWidth, shapeAppearance, insets);
    }

    public void applyStyleTo(@NonNull TextView textView) {
        // Both layers share the shape, but only background gets fill and stroke; fillBackground
        // becomes the ripple's mask, which limits the ripple to that shape.
        RippleLayer background = new RippleLayer();
        RippleLayer fillBackground = new RippleLayer();

        background.setShapeAppearanceModel(shapeAppearance);
        fillBackground.setShapeAppearanceModel(shapeAppearance);

        background.setFillColor(itemFillColor);
        background.setStroke(strokeWidth, itemStrokeColor);

        textView.setTextColor(itemTextColor);
        final Drawable finalBackground;
        // RippleDrawable exists only from Lollipop, so older versions get the plain shaped
        // background with no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // withAlpha(30) keeps each state's color with alpha 30 of 255, about 12 percent
            // opacity.
            ColorStateList rippleColor = itemTextColor.withAlpha(30);
            finalBackground = new RippleDrawable(rippleColor, background, fillBackground);
        } else {
            finalBackground = background;
        }
        // The inset wrapper draws the background smaller than the view; a left inset of 4 leaves a
        // 4 pixel gap on the left.
        ViewCompat.setBackground(
                textView,
                new InsetDrawable(finalBackground, insets.left, insets.top, insets.right, insets.bottom));
    }
}
