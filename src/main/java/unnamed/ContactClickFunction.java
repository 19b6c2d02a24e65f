/*
 * Kotlin function object bound to a ContactListFragment, invoked with the clicked UserContact. It
 * hides the keyboard and opens a ChatState fragment for that contact's user id. With no parent
 * fragment, the chat is added to the activity's content view. Otherwise it replaces the content of
 * a container in the fragment's child fragment manager.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.pelbenix.messenger.activity.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactClickFunction extends ReflectedFieldRef implements Function1
{
    @Override
    public Object invoke(final Object o)
    {
        // The argument is cast before the null check, so a wrong type fails with
        // ClassCastException first.
        final UserContact contact = (UserContact)o;
        Preconditions2.checkNotNullParameter(contact, "p1");
        final ContactListFragment contactListFragment = (ContactListFragment)this.receiver;
        AppUtils.hideKeyboard(contactListFragment.mainActivity);
        final Bundle arg = new Bundle();
        arg.putInt("identifier", contact.getUserId());
        if (contactListFragment.getParentFragment() == null)
        {
            final BaseActivity mainActivity = contactListFragment.mainActivity;
            // With no activity reference, nothing is opened, but Unit is still returned.
            if (mainActivity != null)
                mainActivity.addFragment(android.R.id.content, ChatState.newInstance(2, contact.getUserId()), ChatState.TAG);
        }
        else
        {
            final FragmentTransaction beginTransaction = contactListFragment.getChildFragmentManager().beginTransaction();
            final ChatState fragment = ChatState.newInstance(2, contact.getUserId());
            final String tag = ChatState.TAG;
            StringHelpers.replaceFragment(beginTransaction, 2131362198, fragment, tag, tag);
        }
        return Unit.INSTANCE;
    }

    /**
     * The super call stores the fragment as the receiver that invoke reads back, along with arity
     * 1 and the member's name and signature.
     */
    public ContactClickFunction(final ContactListFragment contactListFragment)
        { super(1, (Object)contactListFragment, ContactListFragment.class, "onContactClick", "onContactClick(Lcom/pelbenix/messenger/model/ContactModel;)V", 0); }
}
