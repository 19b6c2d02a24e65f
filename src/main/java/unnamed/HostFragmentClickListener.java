/*
 * Replaces the activity's content area with a new CallFragment, using four custom enter and exit
 * animations, and adds the transaction to the back stack under CallFragment's tag so that Back
 * returns to the previous screen.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.R;

public final class HostFragmentClickListener
        implements View.OnClickListener {

    public final HostActivity host;

    public HostFragmentClickListener(HostActivity hostActivity) {
        this.host = hostActivity;
    }

    @Override
    public final void onClick(View view) {
        StringHelpers.beginAnimatedTransaction(
                this.host.activity,
                R.anim.layer_scale_animator,
                R.anim.layer_scale_animator_back,
                R.anim.mark_return_anim_scale,
                R.anim.mark_return_anim_alpha
        ).replace(android.R.id.content,
                new CallFragment()).addToBackStack
                (CallFragment.BACK_STACK_TAG).commit();
    }
}
