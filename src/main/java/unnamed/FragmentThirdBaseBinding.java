package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;

/**
 * Binding for a chat row. Only cardView and divider are kept in fields, so the other views passed
 * in cannot be reached through this class.
 */
public abstract class FragmentThirdBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  public FragmentThirdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomImageView avatarView, Barrier counterView, CardView cardView, ConstraintLayout contentView,
      View divider, CustomTextView generalInfoView, CustomTextView messageView, CustomTextView missedCallView,
      CustomTextView nameView, CustomTextView timeView, CustomTextView typingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.divider = divider;
  }
}
