package com.pelbenix.messenger.gallery_picker.actionbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.BaseFragment2;

/**
 * Hosts a stack of BaseFragment2 pages and shows the top one. The delegate may refuse a present
 * or the closing of the last page.
 */
public class ActionBarLayout extends FrameLayout {

    public interface ActionBarLayoutDelegate {
        boolean onPreIme();

        boolean needPresentFragment(BaseFragment2 fragment, boolean removeLast, boolean forceWithoutAnimation, ActionBarLayout layout);

        boolean needCloseLastFragment(ActionBarLayout layout);

        void onLayoutRebuilt(ActionBarLayout layout);
    }

    public ArrayList<BaseFragment2> fragmentsStack;
    public ActionBarLayoutDelegate delegate;
    public Activity parentActivity;

    public ActionBarLayout(Context context) {
        super(context);
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            parentActivity = (Activity) base;
        }
    }

    public void init(ArrayList<BaseFragment2> stack) {
        fragmentsStack = stack;
        for (BaseFragment2 fragment : fragmentsStack) {
            fragment.setParentLayout(this);
        }
        rebuildAllFragmentViews();
    }

    public void setDelegate(ActionBarLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public BaseFragment2 getLastFragment() {
        return fragmentsStack == null || fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    private void showFragmentView(BaseFragment2 fragment) {
        removeAllViews();
        View view = fragment.fragmentView;
        if (view == null) {
            view = fragment.createView(getContext());
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void rebuildAllFragmentViews() {
        BaseFragment2 last = getLastFragment();
        if (last != null) {
            showFragmentView(last);
        }
        if (delegate != null) {
            delegate.onLayoutRebuilt(this);
        }
    }

    public boolean presentFragment(BaseFragment2 fragment, boolean removeLast, boolean forceWithoutAnimation, boolean check) {
        if (fragment == null || fragmentsStack == null) {
            return false;
        }
        if (check && delegate != null && !delegate.needPresentFragment(fragment, removeLast, forceWithoutAnimation, this)) {
            return false;
        }
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        BaseFragment2 previous = getLastFragment();
        if (previous != null) {
            previous.onPause();
        }
        fragment.setParentLayout(this);
        fragmentsStack.add(fragment);
        showFragmentView(fragment);
        fragment.onResume();
        if (removeLast && previous != null) {
            fragmentsStack.remove(previous);
            previous.onFragmentDestroy();
            previous.setParentLayout(null);
        }
        return true;
    }

    public void closeLastFragment(boolean animated) {
        if (fragmentsStack == null || fragmentsStack.isEmpty()) {
            return;
        }
        if (delegate != null && !delegate.needCloseLastFragment(this)) {
            return;
        }
        BaseFragment2 last = fragmentsStack.remove(fragmentsStack.size() - 1);
        last.onPause();
        last.onFragmentDestroy();
        last.setParentLayout(null);
        removeAllViews();
        BaseFragment2 previous = getLastFragment();
        if (previous != null) {
            showFragmentView(previous);
            previous.onResume();
        }
    }

    public void onBackPressed() {
        BaseFragment2 last = getLastFragment();
        if (last != null && last.onBackPressed()) {
            closeLastFragment(true);
        }
    }

    public void onResume() {
        BaseFragment2 last = getLastFragment();
        if (last != null) {
            last.onResume();
        }
    }

    public void onPause() {
        BaseFragment2 last = getLastFragment();
        if (last != null) {
            last.onPause();
        }
    }

    public void onLowMemory() {
        if (fragmentsStack != null) {
            for (BaseFragment2 fragment : fragmentsStack) {
                fragment.onLowMemory();
            }
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && delegate != null && delegate.onPreIme()) {
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
