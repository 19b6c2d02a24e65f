/*
 * Data-binding class for a settings row that holds a title, a subtitle and a switch inside a
 * LinearLayout. The constructor only stores the views it is given, and the binding logic itself is
 * left to concrete ViewDataBinding subclasses.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class RowSettingsToggleBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomSwitch switchView;

  @NonNull
  public final CustomTextView subtitleView;

  public RowSettingsToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleView, LinearLayout container, CustomSwitch switchView,
      CustomTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.switchView = switchView;
    this.subtitleView = subtitleView;
  }
}
