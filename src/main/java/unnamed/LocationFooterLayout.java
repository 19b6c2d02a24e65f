package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

/**
 * The summary row under the live-location list: a 40dp row with a divider line at its top, drawn
 * with the adapter's divider paint.
 */
public class LocationFooterLayout extends FrameLayout {
    public final LiveLocationDialog.LocationAdapter adapter;

    public LocationFooterLayout(LiveLocationDialog.LocationAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AppUtils.dp(40.0F) + 1, MeasureSpec.EXACTLY));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawLine(0, 0, getMeasuredWidth(), 0, adapter.paint);
    }
}
