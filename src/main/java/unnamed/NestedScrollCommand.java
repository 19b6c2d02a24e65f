/*
 * Accessibility command that scrolls an app bar by sending one nested pre-scroll to its
 * AppBarLayout.Behavior, with targetView as the scroll target.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.appbar.AppBarLayout;

public class NestedScrollCommand implements AccessibilityViewCommand {
    public final AppBarLayout.Behavior behavior;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;
    public final View targetView;
    public final int scrollType;

    public NestedScrollCommand(AppBarLayout.Behavior behavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View targetView, int type) {
        this.behavior = behavior;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.targetView = targetView;
        this.scrollType = type;
    }

    @Override
    public boolean perform(@NonNull View view, @Nullable AccessibilityViewCommand.CommandArguments arguments) {
        // The value stored as scrollType is passed in the dy position, so it is the vertical
        // distance, with dx set to 0; the final 1 is the non-touch nested-scroll type, and the
        // consumed array is thrown away.
        behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, targetView, 0, scrollType, new int[]{0, 0}, 1);
        // Always reports the action as performed.
        return true;
    }
}
