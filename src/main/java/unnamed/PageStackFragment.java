/*
 * Hosts a stack of ActionBarLayoutFragment pages in an ActionBarLayout placed in a parent
 * fragment's items_container. show adds the fragment with its first page to the parent's back
 * stack. onCreateView builds the layout over fragmentStack and presents that page, and resume and
 * pause are forwarded to the layout. Closing the last page pops the parent's back stack instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarLayout;

import java.util.ArrayList;

/**
 * Shows ActionBarLayoutFragment pages (first the one it is opened with) in an ActionBarLayout inside a
 * settings screen's child container; closing the last page pops this fragment.
 */
public class PageStackFragment extends BaseFragment {
    /**
     * Handed to the ActionBarLayout through init; onDestroy walks it to destroy each page.
     */
    public ArrayList<ActionBarLayoutFragment> fragmentStack = new ArrayList<>();
    public ActionBarLayout actionBarLayout;
    public ActionBarLayoutFragment firstPage;

    public static PageStackFragment show(Fragment parent, ActionBarLayoutFragment page) {
        PageStackFragment f = new PageStackFragment();
        f.firstPage = page;
        // The commit runs later and may be lost if state was already saved, so the returned
        // fragment has no view yet.
        parent.getChildFragmentManager().beginTransaction()
                .replace(R.id.items_container, f, PageStackFragment.class.getSimpleName())
                .addToBackStack(PageStackFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        actionBarLayout = new ActionBarLayout(getContext());
        actionBarLayout.init(fragmentStack);
        actionBarLayout.setDelegate(new ActionBarLayout.ActionBarLayoutDelegate() {
            @Override
            public boolean onPreIme() {
                return false;
            }

            @Override
            public boolean needPresentFragment(ActionBarLayoutFragment fragment, boolean removeLast, boolean forceWithoutAnimation, ActionBarLayout layout) {
                return true;
            }

            @Override
            public boolean needCloseLastFragment(ActionBarLayout layout) {
                // At one page or fewer, the parent's back stack is popped to remove this whole
                // fragment, and returning false keeps the layout from closing the page itself.
                if (layout.fragmentsStack.size() <= 1) {
                    if (getParentFragment() != null) getParentFragment().getChildFragmentManager().popBackStack();
                    return false;
                }
                return true;
            }

            @Override
            public void onLayoutRebuilt(ActionBarLayout layout) {
            }
        });
        // Only when the stack is empty, so a recreated view does not present the first page on top
        // of pages already held.
        if (fragmentStack.isEmpty() && firstPage != null) actionBarLayout.presentFragment(firstPage);
        return actionBarLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes onCreateView has run; actionBarLayout is null before that.
        actionBarLayout.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        actionBarLayout.onPause();
    }

    @Override
    public void onDestroy() {
        for (ActionBarLayoutFragment page : fragmentStack) page.onFragmentDestroy();
        super.onDestroy();
    }
}
