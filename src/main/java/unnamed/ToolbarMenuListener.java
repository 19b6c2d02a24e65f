/*
 * Forwards action bar item clicks to the owning WebViewFragment, calling its back handling for id
 * -1 and doing nothing for any other id.
 */
package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

public class ToolbarMenuListener extends ActionBar.ActionBarMenuOnItemClick {
   
   public final WebViewFragment owner;

   public ToolbarMenuListener(WebViewFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(int id) {
      // -1 is the back button
      if (id == -1) {
         this.owner.handleBack();
      }

   }
}
