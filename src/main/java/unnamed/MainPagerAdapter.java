/*
 * Pager adapter whose pages are a list of fragments built in the constructor. When AccountSettings
 * reports no enabled account there are two pages: a DialogsFragment created with onlyGapContacts
 * and returnAsResult set, and a ChatListFragment with hidePinBar false, the chat list coming first
 * in right-to-left locales. Otherwise there is a single ChatListFragment. setPrimaryItem records
 * the visible page in currentFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<BaseFragment> fragments = new ArrayList<>();

    public BaseFragment currentFragment;

    public MainPagerAdapter(int accountId, FragmentManager supportFragmentManager) {
        // With this behavior only the current page's fragment is resumed; the others stay at most
        // started.
        super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments.clear();

        AccountSettings.getInstance(accountId);
        if (!AccountSettings.hasAnyEnabledAccount()) {
            Bundle args = new Bundle();
            args.putBoolean("onlyGapContacts", true);
            args.putBoolean("returnAsResult", true);

            if (LocaleHelper.getInstance().isRtl) {
                Bundle chatListArgs = new Bundle();
                chatListArgs.putBoolean("hidePinBar", false);
                ChatListFragment chatList = new ChatListFragment();
                chatList.setArguments(chatListArgs);
                fragments.add(chatList);
                fragments.add(DialogsFragment.newInstance(args));
            } else {
                fragments.add(DialogsFragment.newInstance(args));
                Bundle chatListArgs = new Bundle();
                chatListArgs.putBoolean("hidePinBar", false);
                ChatListFragment chatList = new ChatListFragment();
                chatList.setArguments(chatListArgs);
                fragments.add(chatList);
            }

        } else {
            fragments.add(new ChatListFragment());
        }

    }

    @Override
    public BaseFragment getItem(int position) {
        try {
            // A position outside the list is caught and answered with null rather than an
            // exception.
            return fragments.get(position);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getCount() {

        return fragments.size();
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (currentFragment != object) {
            // The cast holds because each page comes from fragments, whose elements are all
            // BaseFragment.
            currentFragment = (BaseFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

}
