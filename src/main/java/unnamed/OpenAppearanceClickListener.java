package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

/**
 * Opens a new HostActivity fragment over the whole content area with custom animations.
 */
public final class OpenAppearanceClickListener implements View.OnClickListener {
    public final MainFragment owner;

    public OpenAppearanceClickListener(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentTransaction beginAnimatedTransaction = StringHelpers.beginAnimatedTransaction(this.owner.activity, com.pelbenix.messenger.R.anim.slide_right_enter, com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit);
        HostActivity hostActivity = new HostActivity();
        String tag = HostActivity.TAG;
        // Committing with state loss allowed avoids a crash if the click lands after state was
        // saved; the tag lets the entry be popped by name.
        beginAnimatedTransaction.replace(android.R.id.content, hostActivity, tag).addToBackStack(tag).commitAllowingStateLoss();
    }
}
