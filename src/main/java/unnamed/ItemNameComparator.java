/*
 * Orders UserContact objects by their display name for the controller's current account, ignoring
 * case.
 */
package unnamed;

import java.util.Comparator;

public final class ItemNameComparator implements Comparator {
    public final ContactsController controller;

    @Override
    public final int compare(Object obj, Object obj2) {
        ContactsController contactsController = this.controller;
        // Both arguments must be UserContact; anything else throws ClassCastException.
        return ((UserContact) obj).getDisplayName(contactsController.currentAccount).compareToIgnoreCase(((UserContact) obj2).getDisplayName(contactsController.currentAccount));
    }

    public ItemNameComparator(ContactsController contactsController) {
        this.controller = contactsController;
    }
}
