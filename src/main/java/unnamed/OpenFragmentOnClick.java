/*
 * On click, replaces the activity's content with a new OptionsFragment using slide animations,
 * adds it to the back stack under OptionsFragment.TAG, and commits even after state has been
 * saved.
 */
package unnamed;

import android.view.View;

public final class OpenFragmentOnClick implements View.OnClickListener {
    public final MainFragment fragment;

    public OpenFragmentOnClick(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        StringHelpers.beginAnimatedTransaction(this.fragment.activity, com.pelbenix.messenger.R.anim.slide_right_enter, com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit).replace(android.R.id.content, new OptionsFragment()).addToBackStack(OptionsFragment.TAG).commitAllowingStateLoss();
    }
}
