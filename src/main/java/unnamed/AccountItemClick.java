package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * A row of the account picker: closes the picker and switches to the account whose slot index the
 * row holds as its tag; the account already selected only closes the picker.
 */
public final class AccountItemClick implements View.OnClickListener {
    public final ProfileAvatarHolder holder;
    public final FrameLayout row;

    public AccountItemClick(ProfileAvatarHolder holder, FrameLayout row) {
        this.holder = holder;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        if (holder.dialog != null) {
            holder.dialog.dismiss();
        }
        int account = (Integer) row.getTag();
        if (account != AccountSession.getSelectedAccountIndex()) {
            holder.activity.switchAccount(account, null);
        }
    }
}
