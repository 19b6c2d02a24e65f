/*
 * A plain FrameLayout with constructors for code and for XML inflation; it adds no behaviour.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelFooterView extends FrameLayout {
    public PanelFooterView(Context context) {
        super(context);
    }

    public PanelFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
