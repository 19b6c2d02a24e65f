package unnamed;

import android.content.DialogInterface;

/**
 * Click listener of a confirmation dialog that resets the selection and clears the back stack.
 */
public final class ClearBackStackClickListener implements DialogInterface.OnClickListener {
    public final GroupCreateState owner;

    public ClearBackStackClickListener(final GroupCreateState owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // "-1" marks no selection.
        this.owner.pendingRequestId = "-1";
        AppUtils.openDialogs(BaseFragment.accountId, true, 0, 0L, false);
        // A null name with flag 1 (POP_BACK_STACK_INCLUSIVE) pops the whole back stack.
        this.owner.activity.getSupportFragmentManager().popBackStack((String) null, 1);
    }
}
