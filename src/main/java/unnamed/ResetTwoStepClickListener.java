/*
 * Click listener that calls submit on the two-step verification reset fragment it holds, whatever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class ResetTwoStepClickListener implements View.OnClickListener {
    public final RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment fragment;

    /**
     * The fragment is stored as given and used on every click.
     */
    public ResetTwoStepClickListener(RegisterActivity.LoginActivity.ResetTwoStepVerificationFragment resetTwoStepVerificationFragment) {
        this.fragment = resetTwoStepVerificationFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.submit();
    }
}
