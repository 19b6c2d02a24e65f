package unnamed;

import android.graphics.RectF;

/**
 * Callback with one method that receives a RectF.
 */
public interface RectCallback
{
    void onRect(final RectF p0);
}
