/*
 * Runnable that aligns the "CategoryEnabeldByUser" preference with a CategoriesFragment's
 * categories. If no category ends the scan below, it stores false and posts a SettingToggledEvent
 * and a CategoriesChangedEvent. Otherwise it stores true and posts the same two events, but only
 * when the stored flag was false.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.util.Iterator;

public final class CategoryEnabledTask implements Runnable {
    public final CategoriesFragment host;

    public CategoryEnabledTask(CategoriesFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        boolean disabled = true;
        Iterator<ChatMessage> it = this.host.categories.iterator();
        while (it.hasNext()) {
            ChatMessage category = it.next();
            // The scan stops at the first category whose type ChatRoomRegistry does not contain,
            // or whose type is not 2 and which is modified; && binds before ||.
            if (!ChatRoomRegistry.containsId(category.type) || category.type != 2 && category.modified) {
                disabled = false;
                break;
            }
        }
        String prefKey = "CategoryEnabeldByUser";
        if (disabled) {
            // This branch writes and posts on every run, even when false is already stored.
            Preferences.getInstance().put(prefKey, Boolean.FALSE);
            SmsApp.postEventIfActive(BaseFragment.accountId, new SettingToggledEvent(false, false));
            SmsApp.postEventIfActive(BaseFragment.accountId, new CategoriesChangedEvent());
            return;
        }
        Preferences preferences = Preferences.getInstance();
        AppConfig config = AppConfig.getInstance();
        // Falls back to AppConfig.categoriesEnabled when nothing is stored yet.
        if (!preferences.getBoolean(prefKey, config.categoriesEnabled)) {
            Preferences.getInstance().put(prefKey, Boolean.TRUE);
            SmsApp.postEventIfActive(BaseFragment.accountId, new SettingToggledEvent(true, false));
            SmsApp.postEventIfActive(BaseFragment.accountId, new CategoriesChangedEvent());
        }
    }
}
