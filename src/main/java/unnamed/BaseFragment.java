/*
 * Common base for the app's fragments. On request it builds a themed action bar with a bottom
 * strip. On attach and create it writes the class name into SmsApp fields, and when the
 * orientation changes it re-applies display settings. On pause it dismisses the app dialog and
 * hides the keyboard. On resume and destroy it turns options menus back on, depending on the
 * parent fragment's child back stack. The static accountId and lastOrientation are shared by every
 * instance.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

public abstract class BaseFragment extends Fragment {

    /**
     * Evaluated once, when the class is initialized. Other code reads BaseFragment.accountId
     * directly, so a different account only takes effect if this field is reassigned.
     */
    public static int accountId = AccountSession.getSelectedAccountIndex();
    /**
     * Static, starting at 0, so an orientation change is handled by whichever fragment sees it
     * first; later fragments given the same configuration skip the work.
     */
    public static int lastOrientation;
    public ActionBar actionBar;

    public String tag = "BaseFragment";

    /**
     * The new bar is stored in the actionBar field as well as returned. It occupies the status bar
     * only on API 21 and above. A full-width view with a drawable background is pinned to its
     * bottom, with a height of 3 in LayoutHelper's units.
     */
    public ActionBar createActionBar(Context context) {
        actionBar = new ActionBar(context);
        actionBar.setItemsColor(ThemeColors.getColor("toolbarIcon"), false);
        actionBar.setBackgroundColor(ThemeColors.getColor("primaryColor"));
        actionBar.setOccupyStatusBar(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        actionBar.setItemsBackgroundColor(ThemeColors.getColor("windowBackground"), false);
        actionBar.setBackButtonImage(2131231399);
        actionBar.setId(R.id.action_bar);
        actionBar.setMinimumHeight(ActionBar.getCurrentActionBarHeight());
        View view = new View(context);
        view.setBackground(AppUtils.getDrawable(context, 2131231379));
        actionBar.addView(view, LayoutHelper.createParams(ViewGroup.LayoutParams.MATCH_PARENT, 3.0F, Gravity.BOTTOM, 0.0F, 0.0F, 0.0F, 0.0F));
        return actionBar;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bare getClass().getSimpleName() calls in these callbacks change no state.
        getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getClass().getSimpleName();
        // SmsApp.userPhone is overwritten with this fragment's simple class name on attach, and
        // again on create.
        SmsApp.userPhone = getClass().getSimpleName();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // For example, on a change from portrait to landscape, the first fragment notified updates
        // lastOrientation and refreshes the display settings. A second fragment receiving the same
        // configuration finds the values equal and does nothing.
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;
            AppUtils.checkDisplaySize(getContext(), newConfig);
            AppUtils.refreshConfig(newConfig);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getClass().getSimpleName();
        SmsApp.userPhone = getClass().getSimpleName();
        // A name is added to recentLogs on every create, so the list grows by one for each
        // fragment created.
        SmsApp.recentLogs.add(getClass().getSimpleName());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        getClass().getSimpleName();

        return super.onCreateAnimation(transit, enter, nextAnim);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getClass().getSimpleName();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        getClass().getSimpleName();

        try {
            // The parent's menu is restored only once its child back stack is empty, which means
            // this fragment was the last child screen over it.
            if (getParentFragment() != null) {
                if (getParentFragment().getChildFragmentManager().getBackStackEntryCount() == 0) {
                    getParentFragment().setMenuVisibility(true);
                    getParentFragment().setHasOptionsMenu(true);
                }
            }
        } catch (Exception e) {
            // A failure is printed, and super.onDestroy still runs afterwards.
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getClass().getSimpleName();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getClass().getSimpleName();
    }

    @Override
    public void onPause() {
        getClass().getSimpleName();
        // The dialog is dismissed and the keyboard hidden before super.onPause.
        SmsApp.dismissDialog();
        AppUtils.hideKeyboard(getView());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // While the parent still has child back-stack entries, only this fragment enables its
            // own menu. Otherwise the menu goes to the activity's most recently added fragment,
            // and the parent's menu is made visible.
            if (getParentFragment() != null
                    && getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 0) {
                setHasOptionsMenu(true);
            } else {
                // Takes the most recently added activity fragment, if there is one.
                List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
                Fragment mainFragment = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
                if (mainFragment != null) {
                    mainFragment.setHasOptionsMenu(true);
                }
                if (getParentFragment() != null)
                    getParentFragment().setMenuVisibility(true);
            }
        } catch (Exception e) {
            // Any failure here, such as a null activity, is swallowed, and resume continues.
            e.getMessage();
        }
        getClass().getSimpleName();
    }

    @Override
    public void onStart() {
        super.onStart();
        getClass().getSimpleName();
    }

    @Override
    public void onStop() {
        getClass().getSimpleName();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getClass().getSimpleName();
    }
}
