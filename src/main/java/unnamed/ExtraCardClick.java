/*
 * On click, opens a new CategoriesFragment over the activity's content view with slide animations
 * and adds it to the back stack, so back pops it.
 */
package unnamed;

import android.view.View;

public final class ExtraCardClick implements View.OnClickListener {
    public final OptionsFragment holder;

    public ExtraCardClick(OptionsFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // commitAllowingStateLoss does not throw after the activity's state is saved, but the
        // change may be lost on restore.
        StringHelpers.beginAnimatedTransaction(this.holder.activity, com.pelbenix.messenger.R.anim.slide_right_enter, com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit)
                .replace(android.R.id.content, new CategoriesFragment())
                .addToBackStack(CategoriesFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }
}
