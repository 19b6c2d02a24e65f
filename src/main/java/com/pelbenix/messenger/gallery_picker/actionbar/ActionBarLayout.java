/*
 * Keeps a navigation stack of ActionBarLayoutFragment pages in one FrameLayout and shows only the
 * top page. Each page is a FrameLayout that holds the fragment's view with its action bar over it.
 * Child i is expected to be the page of fragmentsStack[i], because removal uses the stack index
 * for the view as well. presentFragment and closeLastFragment push and pop pages, call the
 * fragments' lifecycle and transition hooks in a fixed order, and let the delegate veto either
 * step. Host events go to the top fragment, except low memory, which goes to every fragment.
 */
package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.ActionBarLayoutFragment;

/**
 * Holds a stack of ActionBarLayoutFragment pages; the top one is shown with its ActionBar above its view.
 * Child i of this layout is the page of fragmentsStack[i].
 */
public class ActionBarLayout extends FrameLayout {

    public interface ActionBarLayoutDelegate {
        boolean onPreIme();

        boolean needPresentFragment(ActionBarLayoutFragment fragment, boolean removeLast, boolean forceWithoutAnimation, ActionBarLayout layout);

        boolean needCloseLastFragment(ActionBarLayout layout);

        void onLayoutRebuilt(ActionBarLayout layout);
    }

    public ArrayList<ActionBarLayoutFragment> fragmentsStack = new ArrayList<>();
    public AppCompatActivity parentActivity;
    public ActionBarLayoutDelegate delegate;

    public ActionBarLayout(Context context) {
        super(context);
        Context c = context;
        // Walks down the ContextWrapper chain until it reaches an AppCompatActivity; if the chain
        // ends without one, parentActivity is null.
        while (c instanceof ContextWrapper && !(c instanceof AppCompatActivity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        parentActivity = c instanceof AppCompatActivity ? (AppCompatActivity) c : null;
    }

    /**
     * Takes the given list itself as the stack rather than a copy, then builds one page per
     * fragment in list order so child indices match stack indices.
     */
    public void init(ArrayList<ActionBarLayoutFragment> stack) {
        fragmentsStack = stack;
        removeAllViews();
        for (ActionBarLayoutFragment fragment : stack) {
            fragment.setParentLayout(this);
            addView(buildPage(fragment));
        }
        showOnlyLast();
    }

    public void setDelegate(ActionBarLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public ActionBarLayoutFragment getLastFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    public boolean presentFragment(ActionBarLayoutFragment fragment) {
        return presentFragment(fragment, false, false, true);
    }

    public boolean presentFragment(ActionBarLayoutFragment fragment, boolean removeLast, boolean forceWithoutAnimation, boolean check) {
        // Returns false with nothing added if the fragment is null, if the delegate vetoes (asked
        // only when check is true), or if onFragmentCreate returns false.
        if (fragment == null
                || (check && delegate != null && !delegate.needPresentFragment(fragment, removeLast, forceWithoutAnimation, this))
                || !fragment.onFragmentCreate()) {
            return false;
        }
        fragment.setParentLayout(this);
        // The old top is captured before the push, so it is paused (and with removeLast destroyed)
        // only after the new page is in place.
        ActionBarLayoutFragment previous = getLastFragment();
        fragmentsStack.add(fragment);
        addView(buildPage(fragment));
        fragment.onTransitionAnimationStart(true, false);
        if (previous != null) {
            previous.onPause();
            if (removeLast) {
                // With removeLast the old top is dropped: stack [A, B] presenting C becomes [A,
                // C], and B's page at index 1 goes with it.
                removeFragmentFromStack(previous);
            }
        }
        showOnlyLast();
        fragment.onResume();
        fragment.onTransitionAnimationEnd(true, false);
        return true;
    }

    public void closeLastFragment(boolean animated) {
        if (fragmentsStack.isEmpty() || (delegate != null && !delegate.needCloseLastFragment(this))) {
            return;
        }
        ActionBarLayoutFragment last = getLastFragment();
        // The closing page is paused and its exit transition started before it is destroyed; the
        // page below is then shown and resumed, and if none is left nothing is resumed.
        last.onPause();
        last.onTransitionAnimationStart(false, true);
        removeFragmentFromStack(last);
        ActionBarLayoutFragment previous = getLastFragment();
        if (previous != null) {
            showOnlyLast();
            previous.onResume();
            previous.onTransitionAnimationEnd(true, true);
        }
    }

    public void removeFragmentFromStack(ActionBarLayoutFragment fragment) {
        // Found by equals; a fragment not in the stack is ignored. The view at the same index is
        // removed, and the bound check skips that when there are fewer children than entries.
        int index = fragmentsStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        fragment.onFragmentDestroy();
        fragment.setParentLayout(null);
        fragmentsStack.remove(index);
        if (index < getChildCount()) {
            removeViewAt(index);
        }
    }

    public void onBackPressed() {
        ActionBarLayoutFragment last = getLastFragment();
        // The top fragment returning true from onBackPressed allows the close; false leaves the
        // stack unchanged.
        if (last != null && last.onBackPressed()) {
            closeLastFragment(true);
        }
    }

    public void onResume() {
        ActionBarLayoutFragment last = getLastFragment();
        if (last != null) {
            last.onResume();
        }
    }

    public void onPause() {
        ActionBarLayoutFragment last = getLastFragment();
        if (last != null) {
            last.onPause();
        }
    }

    public void onLowMemory() {
        for (ActionBarLayoutFragment fragment : fragmentsStack) {
            fragment.onLowMemory();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActionBarLayoutFragment last = getLastFragment();
        if (last != null) {
            last.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Catches the back key on release before the input method sees it; if the delegate reports
        // it handled, the event is consumed, otherwise normal dispatch runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && delegate != null && delegate.onPreIme()) {
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Reuses the fragment's cached view and creates it only on the first build. Views are detached
     * from any old page first, since a view may have only one parent. The action bar is added
     * after the content so it draws on top.
     */
    private View buildPage(ActionBarLayoutFragment fragment) {
        FrameLayout page = new FrameLayout(getContext());
        View view = fragment.fragmentView;
        if (view == null) {
            view = fragment.createView(getContext());
            fragment.fragmentView = view;
        }
        if (view != null) {
            detach(view);
            page.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (fragment.actionBar != null) {
            detach(fragment.actionBar);
            page.addView(fragment.actionBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return page;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The last child becomes VISIBLE and all others GONE, so hidden pages take no layout space.
     */
    private void showOnlyLast() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(i == count - 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void rebuildAllFragmentViews() {
        showOnlyLast();
        if (delegate != null) {
            delegate.onLayoutRebuilt(this);
        }
    }
}
