/*
 * Data-binding base class for a toolbar layout. Its constructor forwards the binding component,
 * root and local field count to ViewDataBinding and keeps none of its four image button arguments.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {

    public ToolbarButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageButton calling, ImageButton videoCalling,
                                    ImageButton info, ImageButton game) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
