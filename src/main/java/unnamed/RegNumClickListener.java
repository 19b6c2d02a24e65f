/*
 * Dialog click listener that reports its stored position, with null data, to onDialogResult on the
 * main activity, reached through the fragment's chain of owners. The button index passed to
 * onClick is ignored, so every button reports the same position.
 */
package unnamed;

import android.content.DialogInterface;

import com.pelbenix.messenger.activity.RegisterActivity;

public final class RegNumClickListener implements DialogInterface.OnClickListener {

    public final RegisterActivity.LoginActivity.RegNumFragment fragment;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.loginActivity.registerActivity.mainActivity.onDialogResult(
                this.position, null);
    }

    public RegNumClickListener(RegisterActivity.LoginActivity.RegNumFragment regNumFragment,
                               int position) {
        this.fragment = regNumFragment;
        this.position = position;
    }

}
