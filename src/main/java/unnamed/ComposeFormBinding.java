package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomCheckBox;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.components.ProgressCircular;

/**
 * Binding for the compose form layout. Every field is final, set once in the constructor and
 * marked non-null, so holders can read views without checks.
 */
public abstract class ComposeFormBinding extends ViewDataBinding {

  @NonNull public final LinearLayout header;

  @NonNull public final FrameLayout container;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final ImageView imageEnd;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final CustomEditText searchInput;

  @NonNull
  public final ProgressCircular progress;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomCheckBox checkBox;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final CustomTextView actionText;

  @NonNull
  public final CustomTextView hint;

  /**
   * There are two roots. The View passed to super is the binding's root view, while the public
   * field root is the ConstraintLayout passed as root1. For the top-level view, use getRoot().
   */
  public ComposeFormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout header, FrameLayout container, ImageView imageStart, ImageView imageProvider, ImageView imageStartActionDrawable, ImageView imageStartActionIcon, ImageView imageStartActionBadge, ImageView imageEnd, RelativeLayout searchBar, CustomEditText searchInput,
                             ProgressCircular progress, ConstraintLayout root1, Space spaceEnd, CustomCheckBox checkBox,
                             LinearLayout footer, CustomTextView titleStart, CustomTextView title, CustomTextView subtitle,
                             CustomTextView actionText, CustomTextView hint) {
    super(bindingComponent, root, localFieldCount);
    this.header = header;
    this.container = container;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.searchBar = searchBar;
    this.searchInput = searchInput;
    this.progress = progress;
    this.root = root1;
    this.checkBox = checkBox;
    this.footer = footer;
    this.title = title;
    this.subtitle = subtitle;
    this.actionText = actionText;
    this.hint = hint;
  }

}
