/*
 * Loads a drawable by resource id. It prefers AppCompatResources, wrapping the context in the
 * given theme when there is one. Otherwise it falls back to ResourcesCompat with the given theme
 * or context2's own theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {
    /**
     * This flag is shared across threads. Once AppCompat classes are found missing, every later
     * call skips straight to ResourcesCompat.
     */
    public static volatile boolean useAppCompat = true;

    public static Drawable loadDrawable(Context context, Context context2, @DrawableRes int i, @Nullable Resources.Theme theme) {
        if (useAppCompat) {
            try {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(context2, theme) : context2, i);
            } catch (NoClassDefFoundError unused) {
                // AppCompat is missing; stop trying it.
                useAppCompat = false;
            } catch (IllegalStateException e) {
                // An IllegalStateException is rethrown when both contexts belong to the same
                // package. For a foreign package, the drawable is loaded again without a theme.
                if (context.getPackageName().equals(context2.getPackageName())) {
                    throw e;
                }
                return ContextCompat.getDrawable(context2, i);
            } catch (Resources.NotFoundException unused2) {
            }
        }
        // This is also reached after a Resources.NotFoundException from the AppCompat path, and
        // whenever the flag is false.
        Resources.Theme theme1 = theme == null ? context2.getTheme() : theme;
        return ResourcesCompat.getDrawable(context2.getResources(), i, theme1);
    }
}
