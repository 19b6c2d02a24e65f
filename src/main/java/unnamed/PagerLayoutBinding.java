/*
 * Binds a layout whose only kept view is a ViewPager2, passing the binding component, root and
 * local field count to ViewDataBinding before storing it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  public PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }
}
