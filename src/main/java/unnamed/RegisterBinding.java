/*
 * Abstract data-binding class that holds typed references to the views of one layout, so callers
 * reach them as fields instead of looking them up. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding, then stores each view argument in its
 * matching final field.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class RegisterBinding extends ViewDataBinding {
  /**
   * The NonNull annotations state that these views are always supplied; the constructor itself
   * does not check for null.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CustomEditText primaryEdit;

  @NonNull
  public final CustomEditText secondaryEdit;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final FrameLayout thumbnailFrame;

  /**
   * imageView is the app's CustomImageView, distinct from the plain ImageView fields iconView and
   * actionIcon.
   */
  @NonNull
  public final CustomImageView imageView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final ProgressCircular progress;

  /**
   * The five text fields share the CustomTextView type, so only their order in the constructor
   * tells them apart.
   */
  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final CustomTextView nameView;

  @NonNull
  public final CustomTextView countView;

  @NonNull
  public final CustomTextView captionView;

  @NonNull
  public final CustomTextView statusView;

  /**
   * Several parameters share a type: three FrameLayout, three ImageView, two CustomEditText and
   * five CustomTextView. The caller must pass views in exactly this order, because swapped
   * arguments of the same type still compile but bind the wrong views to fields.
   */
  public RegisterBinding(Object _superBindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, FrameLayout frameContainer, CustomEditText primaryEdit,
      CustomEditText secondaryEdit, FrameLayout previewFrame, FrameLayout thumbnailFrame,
      CustomImageView imageView, ImageView iconView, ImageView actionIcon, ImageView commentImage,
      LinearLayout buttonBar, ConstraintLayout commentFrame, ProgressCircular progress,
      CustomTextView titleView, CustomTextView nameView, CustomTextView countView,
      CustomTextView captionView, CustomTextView statusView) {
    // The super call must come first; ViewDataBinding keeps the root view and the number of
    // observable local fields it tracks for this binding.
    super(_superBindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.primaryEdit = primaryEdit;
    this.secondaryEdit = secondaryEdit;
    this.previewFrame = previewFrame;
    this.thumbnailFrame = thumbnailFrame;
    this.imageView = imageView;
    this.iconView = iconView;
    this.actionIcon = actionIcon;
    this.buttonBar = buttonBar;
    this.progress = progress;
    this.titleView = titleView;
    this.nameView = nameView;
    this.countView = countView;
    this.captionView = captionView;
    this.statusView = statusView;
  }

}
