/*
 * Fills a strip under each attached RecyclerView row that has an adapter position. The strip
 * starts at the child's bottom edge, is as tall as the inherited size callback returns for that
 * position, and uses the colour copied from the builder's colour provider at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider under each row, its height from the builder's size provider and its colour from the
 * colour provider.
 */
public class ItemSizeDecoration extends BaseItemDecoration {
    public final Paint paint = new Paint();

    public ItemSizeDecoration(Builder builder) {
        super(builder.sizeProvider);
        // The builder's colorProvider must be set before construction; its colour is copied into
        // the paint once, so a later change to the provider is not seen.
        paint.setColor(builder.colorProvider.color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION)
                continue;
            int size = sizeCallback.getItemOffset(position, parent);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }

    public static class Builder extends BaseItemDecoration.SizeProviderBuilder {
        public final Context context;
        public DividerColorProvider colorProvider;
        public BaseItemDecoration.SizeCallbackBase sizeProvider;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
