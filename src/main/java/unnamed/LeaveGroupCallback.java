package unnamed;

import android.content.DialogInterface;

/** Confirms leaving the group picker: its unsaved picks are dropped and the screen closes. */
public final class LeaveGroupCallback implements DialogInterface.OnClickListener {
    public final GroupFragment fragment;

    public LeaveGroupCallback(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.activity.getSupportFragmentManager().popBackStack();
    }
}
