/*
 * Fragment that shows the contacts loaded by ContactsController in a RecyclerView, under a themed
 * action bar with a search field. onAttach must run first: it stores the host MainActivity that
 * the later callbacks use, and registers the fragment with SmsApp.getImageLoader() for its two
 * @Subscribe handlers. onDestroy and onDetach undo that registration. onCreateView keeps the
 * layoutManager that SubscriptionManager calls need, and visibility changes, connection events and
 * view teardown switch SubscriptionManager between markReadOnScroll and markReadDelayed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem;
import com.pelbenix.messenger.view.WrapLinearLayoutManager;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that lists the user's contacts
 */
public final class ChatListFragment2 extends BaseFragment
{
    public static final String TAG = ChatListFragment2.class.getSimpleName();

    /**
     *  List binding
     */
    public ChatLayoutBinding binding;

    /**
     * Search item of the action bar
     */
    public ActionBarMenuItem searchItem;
    public WrapLinearLayoutManager layoutManager;
    public ContactListAdapter presenter;

    /**
     * Host activity
     */
    public MainActivity mainActivity;

    /**
     * With the search field open, Back only closes the field and returns, and the screen is popped
     * on a later Back. Otherwise an analytics event is logged. A main-page screen event is logged
     * too when more than one fragment exists and the first is a ChatListFragment. Then the back
     * stack is popped.
     */
    public void handleBack()
    {
        // close searchbar first
        if (searchItem != null && actionBar.isSearchFieldVisible)
        {
            actionBar.closeSearchField();
            return;
        }

        LayoutHelper.logEvent(AnalyticsEvent.main_add_back);
        if (mainActivity.getSupportFragmentManager().getFragments().size() > 1 && mainActivity.getSupportFragmentManager().getFragments().get(0) instanceof ChatListFragment)
        {
            LayoutHelper.logScreenEvent(mainActivity, AnalyticsEvent.main_pg, AppUtils.getAnalyticsParams());
        }

        mainActivity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Set activity because it's needed in this view
        if (context instanceof Activity)
        {
            // The cast requires a MainActivity host, and any other Activity throws
            // ClassCastException here. A context that is not an Activity leaves mainActivity null
            // for the methods that use it.
            mainActivity = (MainActivity) context;
        }

        // register this fragment for events
        if (!SmsApp.getImageLoader().isRegistered(this))
        {
            SmsApp.getImageLoader().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // Add binding to our view and fill them with layout
        binding = DataBindingUtil.inflate(inflater, 2131558536, viewGroup, false);

        // Set action bar
        createActionBar(mainActivity);

        // Set theme colors
        binding.editTextLayout.setBackgroundColor(ThemeColors.getColor("windowBackground"));
        binding.bottomButtons.setBackgroundColor(ThemeColors.getColor("cardviewHeaderBackground"));
        binding.selectedCount.setTextColor(ThemeColors.getColor("cardviewHeaderText"));
        binding.galleryImage.setColorFilter(ThemeColors.getColor("listIcon"), PorterDuff.Mode.SRC_IN);
        binding.backButton.setColorFilter(ThemeColors.getColor("listIcon"), PorterDuff.Mode.SRC_IN);
        binding.titleView.setTextColor(ThemeColors.getColor("listTitle"));
        binding.subtitleView.setTextColor(ThemeColors.getColor("listTitle"));
        binding.topDownCountNew.setTextColor(ThemeColors.getColor("listTitle"));
        binding.topDownCount.setTextColor(ThemeColors.getColor("listTitle"));

        // actionBar is set by createActionBar above, so these calls must stay after it.
        actionBar.setTitle(mainActivity.getString(2131821063));
        actionBar.setActionBarMenuOnItemClick(new ContactListMenuClickListener(this));

        // Search item
        ActionBarMenuItem actionBarMenuItem = actionBar.createMenu().addItem(0, 2131231621);
        // Once searchItem is assigned, the checks in handleBack and onPause can close the field.
        actionBarMenuItem.setIsSearchField(true);
        actionBarMenuItem.searchListener = new SearchListener(this);
        searchItem = actionBarMenuItem;
        searchItem.getSearchField().setHint(getString(2131820852));
        searchItem.getSearchField().setCursorColor(ThemeColors.getColor("defaultInputHint"));

        binding.editTextLayout.addView(actionBar, 0);

        binding.recyclerView.setHasFixedSize(true);
        // Kept in a field because later SubscriptionManager calls pass it along with the
        // RecyclerView.
        binding.recyclerView.setLayoutManager(layoutManager = new WrapLinearLayoutManager(mainActivity));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        // load contacts
        ContactsController.getInstance(BaseFragment.accountId).loadContacts(true, new ItemsLoadedListener(this));

        // Add scrolling listener for our binding
        binding.recyclerView.addOnScrollListener(new RecyclerScrollListener(this));

        binding.downButton.setOnClickListener(new ContactListPrimaryOptionClickListener(this));

        binding.content.setOnClickListener(new ContactListSecondaryOptionClickListener(this));

        return binding.getRoot();
    }

    /**
     * Unregisters this fragment from events
     */
    @Override
    public void onDestroy()
    {
        // onDestroy and onDetach both unregister. Whichever runs first does it, and the
        // isRegistered check turns the other into a no-op.
        if (SmsApp.getImageLoader().isRegistered(this))
        {
            SmsApp.getImageLoader().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Runs before super.onDestroyView, while binding and its RecyclerView still exist.
        SubscriptionManager.getInstance(BaseFragment.accountId).releaseView(binding.recyclerView);
        SubscriptionManager.getInstance(BaseFragment.accountId).markReadDelayed(binding.recyclerView, layoutManager, null);

        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        if (SmsApp.getImageLoader().isRegistered(this))
        {
            SmsApp.getImageLoader().unregister(this);
        }

        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConnectionEvent connectionEvent)
    {
        // Events for other accounts are ignored. CONNECTED switches to markReadOnScroll, and any
        // other state falls back to markReadDelayed. Main-thread delivery lets these calls touch
        // the RecyclerView.
        if (BaseFragment.accountId == connectionEvent.accountId)
        {
            if (connectionEvent.state == ConnectionState.CONNECTED)
            {
                SubscriptionManager.getInstance(BaseFragment.accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);
            }
            else
            {
                SubscriptionManager.getInstance(BaseFragment.accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Uses the same check as handleBack, so the search field is closed whenever the screen
        // pauses with it open.
        if (searchItem != null && actionBar.isSearchFieldVisible)
        {
            actionBar.closeSearchField(true);
        }
    }

    @Override
    public void onResume()
    {
        // Each resume logs a page view, so every return to this screen is counted again.
        super.onResume();

        // write analytic events for tracking screen
        LayoutHelper.logPageView(getActivity(), AnalyticsEvent.create_new_pg);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Adjust-pan shifts the window over the soft keyboard instead of resizing the layout.
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        CallPermissionManager.getInstance().attachActivity(mainActivity);
    }

    /**
     * Method trigger when fragment list view is visible to user and want to see list
     *
     * @param isVisibleToUser need to know user fragment is visible or not?
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {

        // isVisible() is false before the view is added or while it is hidden. Neither branch runs
        // then, so binding is not touched.
        super.setUserVisibleHint(isVisibleToUser);

        // fragment is visible and shown to the user
        if (isVisible() && isVisibleToUser)
            SubscriptionManager.getInstance(BaseFragment.accountId).markReadOnScroll(binding.recyclerView, layoutManager, null);

            // Check fragment is visible and user no need to see data
            // then call delay method to handle delay list
        else if (isVisible() && !isVisibleToUser)
            SubscriptionManager.getInstance(BaseFragment.accountId).markReadDelayed(binding.recyclerView, layoutManager, null);
    }

    /**
     * Handles results of permission requests
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringArrayHolder permissionHolder)
    {
        // Only results with request id 107 are read. names and values are parallel arrays indexed
        // together.
        if (permissionHolder.id == 107)
        {
            for (int i = 0; i < permissionHolder.names.length; i++)
            {
                String permission = permissionHolder.names[i];
                switch (permission)
                {
                    case "android.permission.RECORD_AUDIO":
                        if (permissionHolder.values[i] == 0)
                        {

                        }
                        break;
                }
            }
        }
    }
}
