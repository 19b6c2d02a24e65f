package unnamed;

import android.content.DialogInterface;

/**
 * OK on "discard changes": the tags screen closes without saving.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final ComposeTagsFragment fragment;

    public DialogPositiveListener(ComposeTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.popFragment();
    }
}
