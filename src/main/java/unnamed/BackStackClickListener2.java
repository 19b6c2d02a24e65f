package unnamed;

import android.view.View;

public class BackStackClickListener2 implements View.OnClickListener {
  public final GroupFragment fragment;

  public BackStackClickListener2(GroupFragment groupFragment) {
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
