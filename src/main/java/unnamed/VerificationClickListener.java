/*
 * On each click of the view it is set on, calls the held TwoStepVerificationFragment's submit,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class VerificationClickListener implements View.OnClickListener {

  public final RegisterActivity.LoginActivity.TwoStepVerificationFragment fragment;

  public VerificationClickListener(RegisterActivity.LoginActivity.TwoStepVerificationFragment verificationFragment) {
    this.fragment = verificationFragment;
  }

  @Override public final void onClick(View v) {
      fragment.submit();
  }
}
