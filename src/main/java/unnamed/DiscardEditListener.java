package unnamed;

import android.content.DialogInterface;

/** Negative button of the discard dialog: leaves the edit screen without saving. */
public final class DiscardEditListener implements DialogInterface.OnClickListener {
    public final EditGroupInfoFragment fragment;

    public DiscardEditListener(EditGroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.getParentFragment() != null) {
            fragment.getParentFragment().getChildFragmentManager().popBackStack();
        }
    }
}
