package unnamed;

import android.view.View;

public class GroupBackClickListener implements View.OnClickListener {
  public final GroupFragment fragment;

  public GroupBackClickListener(GroupFragment groupFragment) {
    this.fragment = groupFragment;
  }

  @Override
  public void onClick(View view) {
      // Pops one back-stack entry. Any exception is caught and ignored.
      try {
          this.fragment.activity.getSupportFragmentManager().popBackStack();
      } catch (Exception e) {
          Object obj = AppUtils.TAG;
      }
   }
}
