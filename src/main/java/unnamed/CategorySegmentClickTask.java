package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pelbenix.messenger.app.SmsApp;

/**
 * Puts the ready category strip into the chat list as its pinBarView: below the segment strip when
 * that is shown, else at the top (where the list's category-state handler also places it).
 */
public final class CategorySegmentClickTask implements Runnable {
    public final ChatListFragment owner;
    public final View view;

    public CategorySegmentClickTask(ChatListFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.pinBarView = view;
        if (!SmsApp.getBus().isRegistered(owner.categorySegment)) // its folder events; the list's onDestroyView unregisters it
            SmsApp.getBus().register(owner.categorySegment);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        owner.rootLayout.addView(view, owner.canShowSegment() ? 1 : ChatListFragment.zero, LayoutHelper.createFrameWithPadding(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 3, 5, 3, 5));
    }
}
