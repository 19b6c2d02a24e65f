/*
 * Adds the system window insets to a bottom navigation view's padding and returns them unconsumed,
 * so other listeners still see them. The bottom inset is added to bottom padding, while the left
 * and right insets are mapped to start and end according to the view's layout direction. The
 * padding object passed in is changed in place and then applied as relative padding.
 */
package unnamed;

import com.google.android.material.internal.ViewUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavInsetsListener implements WindowInsetsListener
{
    public BottomNavInsetsListener(BottomNavigationView bottomNavigationView)
    {
    }

    @Override
    @NonNull
    public WindowInsetsCompat onApplyWindowInsets(View view, @NonNull WindowInsetsCompat windowInsetsCompat, @NonNull ViewUtils.RelativePadding windowInsetsCompatCallback)
    {
        windowInsetsCompatCallback.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        // Layout direction 1 is right-to-left in ViewCompat, where start is the right edge.
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        int systemWindowInsetLeft = windowInsetsCompat.getSystemWindowInsetLeft();
        int systemWindowInsetRight = windowInsetsCompat.getSystemWindowInsetRight();
        // In right-to-left layout with left inset 10 and right inset 20, start grows by 20 and end
        // by 10.
        windowInsetsCompatCallback.start += (isRtl) ? systemWindowInsetRight : systemWindowInsetLeft;
        windowInsetsCompatCallback.end += (isRtl) ? systemWindowInsetLeft : systemWindowInsetRight;
        ViewCompat.setPaddingRelative(view, windowInsetsCompatCallback.start, windowInsetsCompatCallback.top, windowInsetsCompatCallback.end, windowInsetsCompatCallback.bottom);
        return windowInsetsCompat;
    }
}
