/*
 * Dialog button listener that opens the system NFC settings screen through the fragment, whatever
 * button index it gets. ChatState must therefore be a Fragment that is attached when the button is
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class NfcSettingsClick implements DialogInterface.OnClickListener {
    public final ChatState fragment;
    
    public NfcSettingsClick(final ChatState fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final Fragment fragment = this.fragment;
        fragment.startActivity(new Intent("android.settings.NFC_SETTINGS"));
    }
}
