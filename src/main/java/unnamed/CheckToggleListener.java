/*
 * On a click on the view it is attached to, flips the checked state of the holder's checkbox.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

public final class CheckToggleListener implements View.OnClickListener {
   public final OptionHolder holder;

   public CheckToggleListener(OptionHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      OptionHolder optionHolder = this.holder;
      String tag = MediaViewerFragment.TAG;
      CheckBox checkBox = optionHolder.checkBox;
      // Setting the negation of the current state toggles it: checked becomes unchecked and
      // unchecked becomes checked.
      checkBox.setChecked(!checkBox.isChecked());
   }
}
