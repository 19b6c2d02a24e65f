/*
 * Forwards every click to the ShareFragment it was built with, which opens its search fragment.
 */
package unnamed;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
   public final ShareFragment target;

   @Override
   public final void onClick(View view) {
      this.target.showSearchFragment();
   }

   public DelegatingClickListener(ShareFragment target) {
      this.target = target;
   }
}
