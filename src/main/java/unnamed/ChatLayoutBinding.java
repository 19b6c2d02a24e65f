/*
 * Holds final references to the views of a chat screen layout: the message RecyclerView, back and
 * gallery image buttons, bottom, down and done button rows, the text-entry layout and the title,
 * subtitle, selection-count and down-count text views. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding, then stores each view once.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.components.CustomTextView;

public abstract class ChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView galleryImage;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout downButton;

  @NonNull
  public final LinearLayout doneButton;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final CustomTextView selectedCount;

  @NonNull
  public final CustomTextView subtitleView;

  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final CustomTextView topDownCount;

  @NonNull
  public final CustomTextView topDownCountNew;

  /**
   * Fields are final and set only here, so each keeps the view passed in for the binding's whole
   * life.
   */
  public ChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FrameLayout frameLayout, ImageView imageView, ImageView backButton,
      ImageView galleryImage, LinearLayout bottomButtons, LinearLayout content,
      LinearLayout downButton, LinearLayout doneButton, LinearLayout editTextLayout,
      CustomTextView selectedCount, CustomTextView subtitleView, CustomTextView titleView,
      CustomTextView topDownCount, CustomTextView topDownCountNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.backButton = backButton;
    this.galleryImage = galleryImage;
    this.bottomButtons = bottomButtons;
    this.content = content;
    this.downButton = downButton;
    this.doneButton = doneButton;
    this.editTextLayout = editTextLayout;
    this.selectedCount = selectedCount;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.topDownCount = topDownCount;
    this.topDownCountNew = topDownCountNew;
  }
}
