/*
 * Holds references to the views of one form layout so callers reach them as typed public fields
 * instead of looking them up. Its constructor forwards the binding component, root view and local
 * field count to ViewDataBinding and copies view arguments into the fields, with concrete
 * subclasses passing those views in.
 */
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

public abstract class ComposeFormBinding extends ViewDataBinding {

  @NonNull public final LinearLayout nextButton;

  @NonNull public final FrameLayout container;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final RelativeLayout countryPickerButton;

  @NonNull
  public final CustomEditText phoneInput;

  @NonNull
  public final ProgressCircular progressBar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomCheckBox settingCheckBox;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final CustomTextView nextText;

  @NonNull
  public final CustomTextView countryCodeText;

  @NonNull
  public final CustomTextView countryNameText;

  @NonNull
  public final CustomTextView privacyPolicyText;

  /**
   * Fields are filled by argument position, and several parameter names differ from the field that
   * receives them: header becomes nextButton, imageStart flagImage, imageEnd nextIcon, searchBar
   * countryPickerButton, searchInput phoneInput, title nextText, subtitle countryCodeText,
   * actionText countryNameText and hint privacyPolicyText, so callers must follow the order, not
   * the names.
   */
  public ComposeFormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout header, FrameLayout container, ImageView imageStart, ImageView imageProvider, ImageView imageStartActionDrawable, ImageView imageStartActionIcon, ImageView imageStartActionBadge, ImageView imageEnd, RelativeLayout searchBar, CustomEditText searchInput,
                             ProgressCircular progress, ConstraintLayout root1, Space spaceEnd, CustomCheckBox checkBox,
                             LinearLayout footer, CustomTextView titleStart, CustomTextView title, CustomTextView subtitle,
                             CustomTextView actionText, CustomTextView hint) {
    super(bindingComponent, root, localFieldCount);
    this.nextButton = header;
    this.container = container;
    this.flagImage = imageStart;
    this.nextIcon = imageEnd;
    this.countryPickerButton = searchBar;
    this.phoneInput = searchInput;
    this.progressBar = progress;
    // The root field holds the ConstraintLayout passed as root1, which is a different argument
    // from the View root given to the superclass.
    this.root = root1;
    this.settingCheckBox = checkBox;
    this.settingLayout = footer;
    this.nextText = title;
    this.countryCodeText = subtitle;
    this.countryNameText = actionText;
    this.privacyPolicyText = hint;
  }

}
