/*
 * Handles a search click on MainActivity. When AccountSettings reports any enabled account, it
 * calls onLockSwitchChanged(null, false) on the activity. Otherwise it opens PublicSearchFragment
 * over the content view with searchType 200. The fragment is added to the back stack under
 * SearchFragmentTag, so back returns to the previous screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelbenix.messenger.activity.BaseActivity;
import com.pelbenix.messenger.activity.MainActivity;

public final class SearchClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public SearchClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final MainActivity activity = this.activity;
        AccountSettings.getInstance(BaseActivity.accountId);
        if (AccountSettings.hasAnyEnabledAccount()) {
            activity.onLockSwitchChanged(null, false);
        }
        else {
            final FragmentTransaction addToBackStack = activity.getSupportFragmentManager().beginTransaction().addToBackStack("SearchFragmentTag");
            final Fragment fragment = new PublicSearchFragment();
            final Bundle bundle = new Bundle();
            // PublicSearchFragment reads this searchType argument.
            bundle.putInt("searchType", 200);
            fragment.setArguments(bundle);
            // replace removes the fragments in the content container before adding this one, and
            // the back stack entry restores them on back.
            addToBackStack.replace(android.R.id.content, fragment, "SearchFragmentTag").commit();
        }
    }
}
