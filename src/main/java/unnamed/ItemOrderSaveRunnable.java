package unnamed;

import com.pelbenix.messenger.activity.BaseActivity;

import java.util.ArrayList;

/** Stores the current account's categories in their present order (their sort_id). */
public final class ItemOrderSaveRunnable implements Runnable {
    public static final ItemOrderSaveRunnable instance = new ItemOrderSaveRunnable();

    @Override
    public void run() {
        ChatRoomRegistry registry = ChatRoomRegistry.getInstance(BaseActivity.accountId);
        new SaveCategoriesTask(registry, new ArrayList<>(registry.items)).run();
    }
}
