/*
 * A dialog button listener that opens the chosen contact through DialogsFragment.onContactClicked,
 * on the fragment behind the handler's adapter.
 */
package unnamed;

import android.content.DialogInterface;

public final class ContactConfirmClickListener implements DialogInterface.OnClickListener
{
    public final ContactActionHandler owner;

    public final UserContact item;

    public ContactConfirmClickListener(ContactActionHandler owner, UserContact item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ContactActionHandler handler = owner;
        UserContact item = this.item;
        DialogsFragment.onContactClicked(handler.adapter.fragment, item);
    }
}
