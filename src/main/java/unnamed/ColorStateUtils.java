/*
 * Builds ripple-style color lists from a base ColorStateList and checks view state sets.
 * createColorStateList maps selected and pressed states to colors taken from the input through
 * resolveColor, which doubles each color's alpha on Lollipop and later. On older versions it
 * produces a longer, ordered list of state combinations, because ColorStateList uses the first
 * entry that matches. The int arrays hold the state values used as lookup keys.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.graphics.ColorUtils;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class ColorStateUtils {
    public static final boolean IS_LOLLIPOP_OR_ABOVE = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    @VisibleForTesting
    public static final String TAG = ColorStateUtils.class.getSimpleName();
    public static final int[] STATE_PRESSED = {16842919};
    public static final int[] STATE_HOVERED_FOCUSED = {16843623, 16842908};
    public static final int[] STATE_FOCUSED = {16842908};
    public static final int[] STATE_HOVERED = {16843623};
    public static final int[] STATE_SELECTED_PRESSED = {16842913, 16842919};
    public static final int[] STATE_SELECTED_HOVERED_FOCUSED = {16842913, 16843623, 16842908};
    public static final int[] STATE_SELECTED_FOCUSED = {16842913, 16842908};
    public static final int[] STATE_SELECTED_HOVERED = {16842913, 16843623};
    public static final int[] STATE_SELECTED = {16842913};
    public static final int[] STATE_ENABLED_PRESSED = {16842910, 16842919};

    @NonNull
    public static ColorStateList createColorStateList(@Nullable ColorStateList colorStateList) {
        int[][] states;
        int[] colors;
        if (IS_LOLLIPOP_OR_ABOVE) {
            // Lollipop and later needs only two entries, selected and then the empty catch-all,
            // colored from the selected-pressed and pressed lookups.
            states = new int[][]{STATE_SELECTED, StateSet.NOTHING};
            colors = new int[]{resolveColor(colorStateList, STATE_SELECTED_PRESSED), resolveColor(colorStateList, STATE_PRESSED)};
        } else {
            // The most specific combinations come first, since a view's state matches the first
            // entry whose states it contains. STATE_SELECTED alone and the final catch-all get
            // color 0, which is fully transparent.
            states = new int[][]{STATE_SELECTED_PRESSED, STATE_SELECTED_HOVERED_FOCUSED, STATE_SELECTED_FOCUSED, STATE_SELECTED_HOVERED, STATE_SELECTED, STATE_PRESSED, STATE_HOVERED_FOCUSED, STATE_FOCUSED, STATE_HOVERED, StateSet.NOTHING};
            colors = new int[]{resolveColor(colorStateList, states[0]), resolveColor(colorStateList, states[1]), resolveColor(colorStateList, states[2]), resolveColor(colorStateList, states[3]), 0, resolveColor(colorStateList, states[5]), resolveColor(colorStateList, states[6]), resolveColor(colorStateList, states[7]), resolveColor(colorStateList, states[8]), 0};
        }
        return new ColorStateList(states, colors);
    }

    @ColorInt
    public static int resolveColor(@Nullable ColorStateList colorStateList, int[] stateSet) {
        int colorForState = colorStateList != null ? colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor()) : 0;
        // Doubles the alpha and caps it at 255, so alpha 64 becomes 128 and alpha 200 becomes 255.
        // A null list gives 0.
        return IS_LOLLIPOP_OR_ABOVE ? ColorUtils.setAlphaComponent(colorForState, Math.min(Color.alpha(colorForState) * 2, 255)) : colorForState;
    }

    @NonNull
    public static ColorStateList ensureColorStateList(@Nullable ColorStateList colorStateList) {
        if (colorStateList != null) {
            int i = Build.VERSION.SDK_INT;
            if (i >= 22 && i <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0) {
                Color.alpha(colorStateList.getColorForState(STATE_ENABLED_PRESSED, 0));
            }
            return colorStateList;
        }
        // A null input becomes a single-color list of 0, so callers always get a non-null list.
        return ColorStateList.valueOf(0);
    }

    // True only when the set holds 16842910 and at least one of 16842908, 16842919 or 16843623,
    // the values also used in STATE_FOCUSED, STATE_PRESSED and STATE_HOVERED. For example
    // {16842910, 16842919} gives true, while {16842919} alone gives false.
    public static boolean isEnabledAndInteractive(@NonNull int[] stateSet) {
        boolean interactive = false;
        boolean enabled = false;
        for (int i : stateSet) {
            if (i == 16842910) {
                enabled = true;
            } else if (i == 16842908 || i == 16842919 || i == 16843623) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
