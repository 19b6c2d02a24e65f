/*
 * Click handler that calls submit on the held UserNamePasswordView whenever the view it is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class UserNamePasswordClickListener implements View.OnClickListener {

    public final RegisterActivity.LoginActivity.UserNamePasswordView owner;

    public UserNamePasswordClickListener(RegisterActivity.LoginActivity.UserNamePasswordView userNamePasswordView) {
        this.owner = userNamePasswordView;
    }

    @Override
    public final void onClick(View view) {
        this.owner.submit();
    }
}
