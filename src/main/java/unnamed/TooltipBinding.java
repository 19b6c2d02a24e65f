/*
 * Data-binding base for a tooltip layout: the constructor forwards the binding component, root
 * view and field count to ViewDataBinding and stores the BubbleLayout.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.tooltip.BubbleLayout;

public abstract class TooltipBinding extends ViewDataBinding {
   @NonNull
    public final BubbleLayout bubble;

   public TooltipBinding(Object bindingComponent, View root, int localFieldCount, BubbleLayout bubble, CustomTextView textView) {
      super(bindingComponent, root, localFieldCount);
      this.bubble = bubble;
   }

}
