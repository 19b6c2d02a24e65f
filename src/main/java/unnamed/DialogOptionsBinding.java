/*
 * Holds final references to the views of an options dialog: a card container, five CustomTextView
 * labels, four LinearLayout rows and three CustomRadioButton items. The constructor gives the
 * binding component, root view and local field count to ViewDataBinding and then stores the views,
 * so each field is fixed for the binding's life.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.components.CustomTextView;

public abstract class DialogOptionsBinding extends ViewDataBinding {
  @NonNull
  public final CardView container;

  @NonNull
  public final CustomTextView defaultValue;

  @NonNull
  public final CustomTextView defaultValue2;

  @NonNull
  public final CustomTextView defaultValue3;

  @NonNull
  public final CustomTextView defaultValue4;

  @NonNull
  public final CustomTextView defaultValue5;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout firstLayout2;

  @NonNull
  public final LinearLayout firstLayout3;

  @NonNull
  public final LinearLayout firstLayout4;

  /**
   * item1 to item3 are the dialog's CustomRadioButton views, stored in the order they are passed.
   */
  @NonNull
  public final CustomRadioButton item1;

  @NonNull
  public final CustomRadioButton item2;

  @NonNull
  public final CustomRadioButton item3;

  public DialogOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView container, CustomTextView defaultValue, CustomTextView defaultValue2,
      CustomTextView defaultValue3, CustomTextView defaultValue4, CustomTextView defaultValue5,
      LinearLayout firstLayout, LinearLayout firstLayout2, LinearLayout firstLayout3,
      LinearLayout firstLayout4, LinearLayout firstLayout5, LinearLayout firstLayout6,
      CustomRadioButton item1, CustomRadioButton item2, CustomRadioButton item3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.defaultValue = defaultValue;
    this.defaultValue2 = defaultValue2;
    this.defaultValue3 = defaultValue3;
    this.defaultValue4 = defaultValue4;
    this.defaultValue5 = defaultValue5;
    this.firstLayout = firstLayout;
    this.firstLayout2 = firstLayout4;
    this.firstLayout3 = firstLayout5;
    this.firstLayout4 = firstLayout6;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
  }
}
