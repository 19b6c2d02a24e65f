/*
 * Kotlin function-reference object that, given a contact, opens that contact's user info screen
 * through the fragment's MainActivity and returns Unit.
 */
package unnamed;

import com.pelbenix.messenger.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContactLongClickReference extends ReflectedFieldRef implements Function1 {

    @Override
    public Object invoke(Object o) {
        UserContact contact = (UserContact) o;
        Preconditions2.checkParameterNotNull(contact, "p1");
        // receiver is the fragment passed to the constructor; a null mainActivity fails the check
        // before any navigation happens.
        MainActivity mainActivity = ((ContactListFragment) receiver).mainActivity;
        Preconditions2.checkNotNull(mainActivity);
        mainActivity.openUserInfoFragment(contact.getUserId());
        return Unit.INSTANCE;
    }

    public ContactLongClickReference(ContactListFragment fragment) {
        super(1, fragment, ContactListFragment.class, "onContactLongClick",
                "onContactLongClick(Lcom/pelbenix/messenger/model/ContactModel;)V", 0);
    }
}
