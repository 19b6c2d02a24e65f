package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

/**
 * The account picker's add-account row: closes the picker and opens the registration, which signs
 * in the first slot that is not logged in.
 */
public final class AddAccountClick implements View.OnClickListener {
    public final ProfileAvatarHolder holder;

    public AddAccountClick(ProfileAvatarHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.dialog != null) {
            holder.dialog.dismiss();
        }
        holder.activity.addFragment(android.R.id.content, new RegisterActivity(), RegisterActivity.class.getSimpleName());
    }
}
