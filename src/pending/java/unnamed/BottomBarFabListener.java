/*
 * Callback that runs when FloatingActionButton calls a on it. It sets the button's horizontal
 * translation to bottomBar.k(translationOffset), then calls fab.q with a nested callback whose b
 * method calls BottomAppBar.a on the same bar.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomBarFabListener extends FloatingActionButton.a {
  public final BottomAppBar bottomBar;
  public final int translationOffset;

  public BottomBarFabListener(BottomAppBar bottomBar, int translationOffset) {
    this.bottomBar = bottomBar;
    this.translationOffset = translationOffset;
  }

  @Override
  public void a(@NonNull FloatingActionButton fab) {
    fab.setTranslationX(bottomBar.k(translationOffset));
    // The nested callback captures bottomBar, so BottomAppBar.a later runs on the bar passed to
    // this listener's constructor.
    fab.q(
        new FloatingActionButton.a() {
          @Override
          public void b(FloatingActionButton fab) {
            BottomAppBar.a(bottomBar);
          }
        },
        true);
  }
}
