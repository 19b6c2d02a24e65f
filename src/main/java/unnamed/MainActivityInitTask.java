/*
 * Runnable that builds the main screen. It makes sure a container frame exists and is attached to
 * the content layout with a top margin of 56. It then places the chat list fragment in that frame,
 * schedules more layout work one second later and shows the action buttons.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbenix.messenger.activity.MainActivity;

public final class MainActivityInitTask implements Runnable {

  public final MainActivity activity;

  @Override
  public final void run() {
    MainActivity mainActivity = this.activity;
    if (mainActivity.mainContainer == null) {
      mainActivity.mainContainer = new FrameLayout(mainActivity);
    }
    MainActivity host = this.activity;
    host.mainContainer.setId(2131362210);
    // The container is added only when indexOfChild returns -1, so running the task again does not
    // attach it twice, which would throw because a view can have only one parent.
    if (host.contentLayout.indexOfChild(host.mainContainer) == -1) {
      host.contentLayout.addView(host.mainContainer, LayoutHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -1.0f, Gravity.TOP, 0.0f, 56.0f, 0.0f, 0.0f));
    }
    // Reuses an existing chat list fragment, so a rerun does not create a second one.
    if (host.controller == null) {
      host.controller = new ChatListFragment();
    }
    host.addFragment(2131362210, host.controller, ChatListFragment.class.getSimpleName());
    AppUtils.runDelayed(new MainLayoutBuilder(host), 1000L);
    host.showActionButtons();
    try {
      // reportFullyDrawn is called only above API 18. Any exception it throws is printed and does
      // not stop the task.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
        host.reportFullyDrawn();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public MainActivityInitTask(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
