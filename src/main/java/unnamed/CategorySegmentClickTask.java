package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class CategorySegmentClickTask implements Runnable {
    public final ChatListFragment owner;
    public final View view;

    public CategorySegmentClickTask(ChatListFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (owner.segmentContainer == null || view.getParent() == owner.segmentContainer) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        owner.segmentContainer.addView(view, LayoutHelper.createFrame(-1, -1));
    }
}
