package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * OK on "a reset code was sent to your e-mail": opens the reset slide (5) for the same phone.
 */
public final class ForgotPasswordConfirmListener implements DialogInterface.OnClickListener {
    public final LoginCallback callback;
    public final String email;
    public final String phone;

    public ForgotPasswordConfirmListener(LoginCallback callback, String email, String phone) {
        this.callback = callback;
        this.email = email;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("email", email);
        callback.loginActivity.switchToSlide(5, true, bundle, false);
    }
}
