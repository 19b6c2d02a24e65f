/*
 * Declares a data-binding class for a layout with two radio buttons and three text views. The
 * binding component, root view and local field count are passed to ViewDataBinding, and each view
 * is kept in a final non-null field.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class RadioGroupBinding extends ViewDataBinding {
  @NonNull
  public final CustomRadioButton firstRadio;

  @NonNull
  public final CustomRadioButton secondRadio;

  @NonNull
  public final CustomTextView subtitleView;

  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final CustomTextView valueView;

  public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRadioButton firstRadio, CustomRadioButton secondRadio, CustomTextView subtitleView,
      CustomTextView titleView, CustomTextView valueView) {
    // Java requires the base constructor to run first, so the view fields are assigned only after
    // ViewDataBinding has taken the root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueView = valueView;
  }
}
