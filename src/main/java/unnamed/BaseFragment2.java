package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarLayout;

/**
 * A page shown inside an ActionBarLayout. createView builds fragmentView; the layout calls the
 * lifecycle methods as pages are presented and closed.
 */
public class BaseFragment2 {
    public View fragmentView;
    public ActionBarLayout parentLayout;
    public ActionBar actionBar;

    public View createView(Context context) {
        return null;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onTransitionAnimationStart(boolean isOpen, boolean backward) {
    }

    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
    }

    /** True lets the layout close this page. */
    public boolean onBackPressed() {
        return true;
    }

    public void setParentLayout(ActionBarLayout layout) {
        if (parentLayout == layout) {
            return;
        }
        parentLayout = layout;
        if (layout != null && actionBar == null) {
            actionBar = new ActionBar(layout.getContext());
        }
    }

    public Activity getParentActivity() {
        return parentLayout != null ? parentLayout.parentActivity : null;
    }

    public boolean presentFragment(BaseFragment2 fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment, false, false, true);
    }

    public void finishFragment() {
        finishFragment(true);
    }

    public void finishFragment(boolean animated) {
        if (parentLayout != null) {
            parentLayout.closeLastFragment(animated);
        }
    }

    /** Drops the page's view from its parent and lets go of the layout. */
    public void detachFragment() {
        if (fragmentView != null && fragmentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragmentView.getParent()).removeView(fragmentView);
        }
        parentLayout = null;
    }
}
