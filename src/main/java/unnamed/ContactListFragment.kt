/*
 * A contact list screen: it loads the current account's contacts from ContactsController, shows
 * them in a RecyclerView, and filters them from a search field. The search field and an action bar
 * appear only when the fragment is opened from the drawer. allContacts holds every loaded contact
 * and displayedContacts holds what is visible, and the adapter reads displayedContacts directly.
 * onAttach must run before onCreateView, because it sets mainActivity and openedFromDrawer. The
 * fragment registers with SmsApp.getImageLoader() while attached, and ContactsUpdateEvent or a
 * swipe refresh reloads both lists.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelbenix.messenger.R
import com.pelbenix.messenger.activity.MainActivity
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.components.CustomEditText
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarMenuItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContactListFragment : BaseFragment() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    @JvmField var mainActivity: MainActivity? = null
    var openedFromDrawer = false
    @JvmField var swipeRefreshLayout: SwipeRefreshLayout? = null
    @JvmField var contactsAdapter: ContactsAdapter? = null
    var searchItem: ActionBarMenuItem? = null
    /**
     * This same list instance is handed to ContactsAdapter, so it is only cleared and refilled in
     * place; assigning a new list here would leave the adapter showing a stale one.
     */
    val displayedContacts = ArrayList<UserContact>()
    /**
     * This is the unfiltered source for filterContacts, rebuilt on each reloadContacts.
     */
    val allContacts = ArrayList<UserContact>()

    /**
     * With child fragments on the back stack, only a ChatState profile in fragmentContainer
     * receives the back press, and nothing is popped here.
     */
    fun handleBackPress() {
        if (childFragmentManager.backStackEntryCount > 0) {
            if (childFragmentManager.findFragmentById(R.id.fragmentContainer) is ChatState) {
                (childFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatState).handleBack()
            }
        } else {
            // While the search field is open, a back press only closes it, so leaving the screen
            // takes a second press.
            if (searchItem != null) {
                if (actionBar.isSearchFieldVisible) {
                    actionBar.closeSearchField()
                    return
                }
            }
            mainActivity?.supportFragmentManager?.popBackStack()
        }
    }

    fun reloadContacts() {
        allContacts.clear()
        displayedContacts.clear()
        // The map's values are copied into a new list first, and the loop runs over that copy.
        val contacts = ArrayList(ContactsController.getInstance(accountId).contacts.values)
        for (contact in contacts) {
            // Contacts whose value for the current account is "-1" are left out
            if (!"-1".equals(contact.getDisplayName(accountId), true)) {
                allContacts.add(contact)
            }
        }
        // The visible list is reset to everything, so any active search filter is dropped on
        // reload.
        displayedContacts.addAll(allContacts)
        contactsAdapter?.notifyDataSetChanged()
    }

    fun filterContacts(query: String) {
        val searchTerm = query.trim()
        // The query is trimmed first, so a blank or whitespace-only query restores the full list.
        // Otherwise the contacts are kept whose contactNickname, nickname or username contains the
        // query, ignoring case. For example, " ann " becomes "ann" and matches the nickname
        // "Joanna".
        if (!TextUtils.isEmpty(searchTerm) && contactsAdapter != null) {
            val result = ArrayList<UserContact>()
            for (contact in allContacts) {
                if ((!TextUtils.isEmpty(contact.contactNickname) &&
                            contact.contactNickname.contains(searchTerm, true)) ||
                    (!TextUtils.isEmpty(contact.nickname) &&
                            contact.nickname.contains(searchTerm, true)) ||
                    (!TextUtils.isEmpty(contact.username) &&
                            contact.username.contains(searchTerm, true))
                ) {
                    result.add(contact)
                }
            }
            displayedContacts.clear()
            displayedContacts.addAll(result)
            contactsAdapter!!.notifyDataSetChanged()
        } else {
            displayedContacts.clear()
            displayedContacts.addAll(allContacts)
            contactsAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }
        // This check keeps a reattached fragment from registering twice. The registration is
        // undone in onDetach.
        if (!SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().register(this)
        }
        arguments?.let {
            // If the argument is absent, getBoolean yields false, so no action bar or search is
            // built.
            openedFromDrawer = it.getBoolean("IS_OPENED_FROM_DRAWER")
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, which is why the lint warning is suppressed.
        // The action bar is added to it by hand below.
        val linearLayout =
            inflater.inflate(R.layout.contact_recycler_view_layout, null, false) as LinearLayout
        if (openedFromDrawer) {
            createActionBar(mainActivity)
            actionBar.setTitle(getString(R.string.contacts))
            actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    // Only item id -1 is handled, and it opens the activity's drawer from the
                    // start edge.
                    if (id == -1) mainActivity?.drawerLayout?.openDrawer(Gravity.START)
                }
            })
            searchItem = actionBar.createMenu().addItem(0, R.drawable.ic_search)
            searchItem?.let { item ->
                item.setIsSearchField(true)
                // Every text change filters the list again, against the current allContacts.
                item.searchListener = object : ActionBarMenuItem.ActionBarMenuItemSearchListener() {
                    override fun onTextChanged(editText: CustomEditText?) {
                        val query = editText?.text?.toString() ?: ""
                        filterContacts(query)
                    }
                }

                val searchField = item.searchField
                searchField.hint = getString(R.string.search)
            }
            // The action bar goes in at index 0 so that it sits above the list.
            linearLayout.addView(
                actionBar, 0,
                LayoutHelper.createLinear(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    56,
                    Gravity.TOP
                )
            )
        }
        swipeRefreshLayout = linearLayout.findViewById(ViewIds.swipeRefreshLayout)
        swipeRefreshLayout!!.let { layout ->
            layout.setBackgroundColor(ThemeColors.getColor("windowBackground"))
            layout.isEnabled = true
            // A pull gesture is handled by ContactListRefreshListener. The spinner it starts is
            // cleared in onEventMainThread.
            layout.setOnRefreshListener(ContactListRefreshListener(this))
        }

        // mainActivity!! fails if the host activity is not a MainActivity, since onAttach sets the
        // field only in that case.
        contactsAdapter = ContactsAdapter(
            accountId,
            mainActivity!!,
            displayedContacts,
            ContactClickFunction(this) as (UserContact) -> Unit,
            ContactLongClickReference(this) as (UserContact) -> Unit
        )

        val contactsListView = linearLayout.findViewById<RecyclerView>(ViewIds.recyclerView)
        contactsListView.itemAnimator = null
        contactsListView.setHasFixedSize(true)
        contactsListView.itemAnimator = DefaultItemAnimator()
        contactsListView.layoutManager =
            LinearLayoutManager(mainActivity, RecyclerView.VERTICAL, false)
        contactsListView.adapter = contactsAdapter

        // The lists are filled after the adapter is attached, so notifyDataSetChanged reaches it.
        reloadContacts()

        return linearLayout
    }

    override fun onDetach() {
        if (SmsApp.getImageLoader().isRegistered(this)) {
            SmsApp.getImageLoader().unregister(this)
        }
        super.onDetach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ContactsUpdateEvent) {
        // Nothing happens before onCreateView has created the adapter. After that, the refresh
        // spinner is stopped in a posted runnable, and the contacts are reloaded right away.
        contactsAdapter?.let {
            swipeRefreshLayout?.let { layout ->
                layout.post {
                    swipeRefreshLayout!!.isRefreshing = false
                }
                layout.destroyDrawingCache()
                layout.clearAnimation()
            }
            reloadContacts()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
