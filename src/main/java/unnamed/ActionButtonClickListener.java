/*
 * Brings the category's stored chat ids in line with the picked set in two passes: ids that are
 * picked but not stored are added, and ids that are stored but not picked are removed. A
 * CategoriesChangedEvent is then posted before the fragment is popped.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

import java.util.ArrayList;

/**
 * The group picker's done button: the category then holds exactly the picked chats, and the
 * screen closes.
 */
public final class ActionButtonClickListener implements View.OnClickListener {
    public final GroupFragment fragment;

    public ActionButtonClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChatInfo picked = fragment.subscription;
        if (picked == null) {
            return;
        }
        ChatRoomRegistry registry = ChatRoomRegistry.getInstance(BaseFragment.accountId);
        // The copy gives the second pass a snapshot taken before any add or remove. For example,
        // with stored {1, 2} and picked {2, 3}, 3 is added and 1 is removed.
        ArrayList<Long> stored = new ArrayList<>(registry.findById(fragment.categoryId).conversationIds);
        for (Long id : picked.selectedIds) {
            if (!stored.contains(id)) {
                registry.addConversation(fragment.categoryId, id);
            }
        }
        for (Long id : stored) {
            if (!picked.selectedIds.contains(id)) {
                registry.removeConversation(fragment.categoryId, id);
            }
        }
        SmsApp.postEventIfActive(BaseFragment.accountId, new CategoriesChangedEvent());
        fragment.activity.getSupportFragmentManager().popBackStack();
    }
}
