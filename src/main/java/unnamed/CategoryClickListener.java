/*
 * Handles a tap on a category item in the segment, using the tapped item's account registry. When
 * that registry has entries and the position is non-negative, it clears the segment container. If
 * the item is not already selected, it marks the registry entry at that position as selected,
 * stores its id as the selected id and posts a CategorySelectedEvent. It then logs an analytics
 * event carrying the entry's title. Any exception is printed and the click is otherwise ignored.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.view.CategorySegment;

public final class CategoryClickListener
        implements View.OnClickListener {

    public final CategorySegment.CategoryItemView item;

    public CategoryClickListener(CategorySegment.CategoryItemView item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        CategorySegment.CategoryItemView itemView = this.item;
        CategorySegment.CategoryAdapter.ItemListener listener =
                (CategorySegment.CategoryAdapter.ItemListener) itemView.listener;
        try {
            if (ChatRoomRegistry.getInstance(listener.outer
                    .segment.accountId).items.size() > 0 && itemView.position >= 0) {
                listener.outer.segment.callback
                        .segmentContainer.removeAllViews();
                // Tapping an already-selected item still clears the container and logs analytics,
                // but posts no selection event.
                if (!itemView.category.selected) {
                    ChatRoomRegistry.getInstance
                            (listener.outer.segment.accountId)
                            .items.get(itemView.position).selected = true;
                    ChatRoomRegistry.getInstance(listener
                            .outer.segment.accountId)
                            .setSelectedId(
                                    ChatRoomRegistry
                                            .getInstance
                                                    (listener.outer.segment.accountId)
                                            .items.get(itemView.position).id);
                    SmsApp.postEventIfActive(
                            listener.outer.segment.accountId,
                            new CategorySelectedEvent
                                    (itemView.category.id));
                }
                LayoutHelper.logEvent(AnalyticsEvent.main_category_click,
                        ChatRoomRegistry.getInstance
                                        (listener.outer
                                                .segment.accountId)
                                .items.get(itemView.position).title);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
