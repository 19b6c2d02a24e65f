/*
 * Makes a tap on a check row flip that row's check box, so the row and its box act as one control.
 */
package unnamed;

import android.view.View;

public final class CheckRowClickListener implements View.OnClickListener {
    public final ProfileRowsAdapter.CheckHolder holder;

    public CheckRowClickListener(ProfileRowsAdapter.CheckHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.binding.checkBox.setChecked(!holder.binding.checkBox.isChecked());
    }
}
