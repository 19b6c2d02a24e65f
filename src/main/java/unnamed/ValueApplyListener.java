/*
 * On dialog confirm, stores the picker's value with setGlobalIntValue. It then shows
 * getGlobalCount, digit-formatted, in the binding's subtitle view.
 */
package unnamed;

import android.content.DialogInterface;

public final class ValueApplyListener implements DialogInterface.OnClickListener {

    public final HostActivity.CountPickerClickListener holder;

    public ValueApplyListener(HostActivity.CountPickerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountSettings.setGlobalIntValue(holder.picker.getValue());
        holder.outer.binding.multiBinding.subtitleView.setText(
                AppUtils.formatDigits(String.valueOf(AccountSettings.getGlobalCount()))
        );
    }
}
