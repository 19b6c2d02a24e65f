/*
 * Click handler that opens a multi-choice dialog of media types for Wi-Fi auto-download. It
 * pre-checks each type the current account already allows and hands the key to a
 * MultiChoiceListener that processes the selection.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.ArrayList;

public final class PickerClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final String key;

    public PickerClickListener(MainFragment mainFragment, String key) {
        this.fragment = mainFragment;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        MainFragment mainFragment = this.fragment;
        String prefKey = this.key;
        // Collects the indices of the pre-checked items in order: 0 image, 1 video, 2 audio, 3
        // music, 4 gif. For example, if only images and GIFs are enabled, the list is [0, 4].
        ArrayList<Integer> arrayList = new ArrayList<>();
        // Each check reads the settings of the current BaseFragment.accountId, so a switch of
        // account between clicks changes what is pre-checked.
        if (AccountSettings.getInstance(BaseFragment.accountId).isWifiDownloadImage()) {
            arrayList.add(Integer.valueOf(0));
        }
        if (AccountSettings.getInstance(BaseFragment.accountId).isWifiDownloadVideo()) {
            arrayList.add(Integer.valueOf(1));
        }
        if (AccountSettings.getInstance(BaseFragment.accountId).isWifiDownloadAudio()) {
            arrayList.add(Integer.valueOf(2));
        }
        if (AccountSettings.getInstance(BaseFragment.accountId).isWifiDownloadMusic()) {
            arrayList.add(Integer.valueOf(3));
        }
        if (AccountSettings.getInstance(BaseFragment.accountId).isWifiDownloadGif()) {
            arrayList.add(Integer.valueOf(4));
        }
        AlertDialog.ListBuilder listBuilder = new AlertDialog.ListBuilder(mainFragment.activity);
        // The array resource supplies the item labels, and MultiChoiceListener receives the
        // fragment and prefKey so it can act on what the user picks.
        listBuilder.setItems(arrayList, 2130903043, new MultiChoiceListener(mainFragment, prefKey));
        listBuilder.dialog.title = LocaleHelper.getString(2131822162);
        listBuilder.setNegativeButton(LocaleHelper.getString(2131820954), null);
        listBuilder.setPositiveButton(LocaleHelper.getString(2131821937), null);
        // Title and button texts are set on the builder before the dialog is shown.
        listBuilder.dialog.show();
    }
}
