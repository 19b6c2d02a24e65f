package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes every touch event
 */
public final class ConsumeTouchListener2 implements View.OnTouchListener
{
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final ConsumeTouchListener2 INSTANCE = new ConsumeTouchListener2();

    /**
     * Consume touch view
     *
     * @param view View that user wants to touch
     * @param motionEvent Motion event that want to throw own data
     * @return always true, so the event is consumed
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent){
        return true;
    }
}
