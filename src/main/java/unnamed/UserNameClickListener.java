/*
 * Forwards a click on any view to the UserNameView's submit, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class UserNameClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.UserNameView view;

    public UserNameClickListener(RegisterActivity.LoginActivity.UserNameView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.submit();
    }
}
