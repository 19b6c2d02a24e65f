/*
 * A runnable that, when run, asks the theme picker's activity to rebuild its content with both
 * flags false.
 */
package unnamed;

public final class ControllerRefreshTask implements Runnable {

  public final ThemePickerFragment controller;

  @Override
  public final void run() {
    this.controller.activity.initContent(false, false);
  }

  public ControllerRefreshTask(ThemePickerFragment themePickerFragment) {
    this.controller = themePickerFragment;
  }
}
