/*
 * An ActivityCallback that does nothing when an activity is created.
 */
package unnamed;

import android.app.Activity;

public final class NoOpActivityCallback implements ActivityCallback{
  @Override
  public void onActivityCreated(Activity activity){

  }
}
