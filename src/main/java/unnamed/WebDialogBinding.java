/*
 * Holds typed references to the views of one layout: a web view with a back button and a progress
 * indicator inside a container. The constructor forwards the binding component, root view and
 * local field count to ViewDataBinding and stores the four views unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.ProgressCircular;
import com.pelbenix.messenger.view.CustomWebview;

public abstract class WebDialogBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressCircular progress;

  @NonNull
  public final CustomWebview webView;

  public WebDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, LinearLayout container, ProgressCircular progress, CustomWebview webView) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.container = container;
    this.progress = progress;
    this.webView = webView;
  }

}
