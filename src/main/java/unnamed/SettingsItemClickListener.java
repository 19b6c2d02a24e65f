package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.components.RecyclerListView;

public final class SettingsItemClickListener implements RecyclerListView.OnItemClickListener {
    public final PasswordSettingsPage owner;

    @Override
    public final void onItemClick(View view, int index) {
        // The password row (change) and the remove row (set, shown while no password is set) open
        // the same next page, carrying over the current password info. The toggle row asks before
        // turning the password off.
        if (index == owner.passwordRow || index == owner.removeRow) {
            PasswordSettingsPage nextPage = new PasswordSettingsPage(1);
            nextPage.passwordInfo = owner.passwordInfo;
            owner.presentFragment(nextPage);
        } else if (index == owner.emailToggleRow) {
            PasswordSettingsPage nextPage = new PasswordSettingsPage(1);
            nextPage.passwordInfo = owner.passwordInfo;
            // The email toggle row opens the next page at stage 3 with the email locked, instead
            // of its default entry stage.
            nextPage.emailLocked = true;
            nextPage.stage = 3;
            owner.presentFragment(nextPage);
        } else if (index == owner.hintToggleRow || index == owner.passwordToggleRow) {
            final AppCompatActivity activity = owner.getParentActivity();
            AlertDialog dialog = new AlertDialog(activity, 0);
            dialog.message = LocaleHelper.getString(2131820789);
            dialog.negativeText = LocaleHelper.getString(2131820582);
            dialog.negativeListener = null;
            dialog.positiveText = LocaleHelper.getString(2131821776);
            dialog.positiveListener = new SettingsDismissListener(owner);
            dialog.show();
        }
    }

    public SettingsItemClickListener(PasswordSettingsPage page) {
        owner = page;
    }
}
