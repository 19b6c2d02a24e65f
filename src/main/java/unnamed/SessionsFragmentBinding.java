/*
 * Base data-binding class for a sessions screen layout, holding final references to its three
 * cards, divider, contacts list, header and footer layouts, progress circle, empty and title
 * texts, and three included bindings. The constructor passes the binding component, root view and
 * local field count to ViewDataBinding and stores each view, so every field is set once at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

public abstract class SessionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTop;

  @NonNull
  public final CardView cardMiddle;

  @NonNull
  public final CardView cardBottom;

  /**
   * An included layout exposed as its own binding rather than as a plain view.
   */
  @NonNull
  public final SessionItemBinding toolbarBinding;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressCircular progressBar;

  @NonNull
  public final CustomTextView emptyText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * The left and right buttons share one included binding type, ItemTitleBinding.
   */
  @NonNull
  public final ItemTitleBinding leftButton;

  @NonNull
  public final ItemTitleBinding rightButton;

  /**
   * The binding component, root view and local field count go straight to ViewDataBinding; the
   * other arguments are stored as given, in the same order as the fields.
   */
  public SessionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTop, CardView cardMiddle, CardView cardBottom,
      SessionItemBinding toolbarBinding, View divider, RecyclerView contactsList,
      LinearLayout headerLayout, LinearLayout footerLayout, ProgressCircular progressBar,
      CustomTextView emptyText, CustomTextView titleText, ItemTitleBinding leftButton,
      ItemTitleBinding rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTop = cardTop;
    this.cardMiddle = cardMiddle;
    this.cardBottom = cardBottom;
    this.toolbarBinding = toolbarBinding;
    this.divider = divider;
    this.contactsList = contactsList;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }
}
