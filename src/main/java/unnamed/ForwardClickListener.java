/*
 * Forwards a click on the attached view to the fragment's switch1 through performClick, so switch1
 * runs its own click handling as if tapped.
 */
package unnamed;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {
   public final SettingsFragment2 fragment;

   public ForwardClickListener(SettingsFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.binding.switch1.performClick();
   }
}
