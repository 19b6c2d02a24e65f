package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

/**
 * Click handler on the code screen that returns to number entry.
 */
public final class ChangeNumberClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.VerifyCodeFragment fragment;

    public ChangeNumberClickListener(RegisterActivity.LoginActivity.VerifyCodeFragment verifyCodeFragment) {
        this.fragment = verifyCodeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Delegates fully to the fragment; the clicked view is ignored.
        this.fragment.changeNumber();
    }
}
