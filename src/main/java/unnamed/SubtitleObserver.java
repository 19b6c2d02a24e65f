/*
 * Copies each value the observed data emits into the main activity's banner subtitle text; values
 * are cast to String, so any other type throws ClassCastException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.pelbenix.messenger.activity.MainActivity;

public final class SubtitleObserver implements Observer {
   public final MainActivity activity;

   public SubtitleObserver(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      MainActivity activity = this.activity;
      String text = (String)value;
      activity.bannerBinding.subtitleText.setText(text);
   }
}
