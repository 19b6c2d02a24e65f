/*
 * Adds nothing to ContextView; it only passes context and connection on.
 */
package unnamed;

import android.content.Context;

public class ContextBaseView extends ContextView {

    public ContextBaseView(Context context, ViewConnection connection) {
        super(context, connection);
    }
}
