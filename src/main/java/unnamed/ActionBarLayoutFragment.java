/*
 * Holds a page's view, action bar, arguments and link to its ActionBarLayout. The navigation calls
 * presentFragment, finishFragment and removeSelfFromStack pass on to that layout and do nothing
 * without one. The lifecycle hooks are empty defaults for subclasses, except onFragmentDestroy,
 * which sets finished so that later finish and remove calls are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarLayout;

/**
 * A page of an ActionBarLayout stack: it builds its view in createView, gets an ActionBar, and
 * is told when it is created, shown, hidden and destroyed.
 */
public class ActionBarLayoutFragment {
    public View fragmentView;
    public ActionBar actionBar;
    public ActionBarLayout parentLayout;
    public Bundle arguments;
    public int classGuid;
    public boolean swipeBackEnabled = true;
    public boolean finished;
    /**
     * The account is copied from BaseFragment.accountId when the page is built, so switching
     * accounts later does not change it.
     */
    public int currentAccount = BaseFragment.accountId;

    public ActionBarLayoutFragment() {
    }

    public ActionBarLayoutFragment(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public View createView(Context context) {
        return null;
    }

    public ActionBar createActionBar(Context context) {
        return new ActionBar(context);
    }

    public void setParentLayout(ActionBarLayout layout) {
        if (parentLayout == layout) {
            return;
        }
        parentLayout = layout;
        // The action bar is built once, with the context of the first non-null layout; detaching
        // keeps it, and later layouts reuse it.
        if (layout != null && actionBar == null) {
            actionBar = createActionBar(layout.getContext());
        }
    }

    public AppCompatActivity getParentActivity() {
        return parentLayout != null ? parentLayout.parentActivity : null;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
        finished = true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onBackPressed() {
        return true;
    }

    public void onShow() {
    }

    public void onTransitionAnimationStart(boolean isOpen, boolean backward) {
    }

    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
    }

    public boolean presentFragment(ActionBarLayoutFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public boolean presentFragment(ActionBarLayoutFragment fragment, boolean removeLast) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast, false, true);
    }

    public void finishFragment() {
        finishFragment(true);
    }

    public void finishFragment(boolean animated) {
        // Once a page is finished or detached this does nothing, so it can't close whatever
        // fragment is now last in the layout.
        if (!finished && parentLayout != null) {
            parentLayout.closeLastFragment(animated);
        }
    }

    public void removeSelfFromStack() {
        if (!finished && parentLayout != null) {
            parentLayout.removeFragmentFromStack(this);
        }
    }

    public void detachFragment() {
        // Takes the view out of its parent only when that parent is a ViewGroup, then drops the
        // layout link so the navigation calls do nothing.
        if (fragmentView != null && fragmentView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) fragmentView.getParent()).removeView(fragmentView);
        }
        parentLayout = null;
    }
}
