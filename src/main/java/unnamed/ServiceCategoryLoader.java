/*
 * Resolves a chat's service category in the background and refreshes it on the UI thread. It
 * parses the category from the JSON given at construction and copies its name and id into the
 * ChatState. A copy saved under "CATEGORY_SERVICE" takes precedence when the ids match. Either way
 * exactly one CategoryUpdateRunnable is posted, and nothing happens if parsing yields null.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class ServiceCategoryLoader implements Runnable {
    public final String categoryKey;
    public final ChatState owner;

    public ServiceCategoryLoader(ChatState chatState, String categoryKey) {
        this.owner = chatState;
        this.categoryKey = categoryKey;
    }

    @Override
    public final void run() {
        ChatState chatState = this.owner;
        String categoryJson = this.categoryKey;
        ServiceCategory category = ApiResponseParser.parseJsonModel(categoryJson);
        if (category != null) {
            // Missing preferences parse as "[]", an empty array, so the loop is skipped and the
            // parsed values stand.
            ServiceCategory[] savedCategories = SmsApp.getJobQueue().fromJson(PrefsManager.getInstance().getString("CATEGORY_SERVICE", "[]"), ServiceCategory[].class);
            chatState.categoryName = category.getName();
            chatState.categoryId = category.getId();
            for (ServiceCategory savedCategory : savedCategories) {
                // The first saved entry with the same id wins. The return keeps a second UI update
                // from being posted.
                if (category.getId() == savedCategory.getId()) {
                    chatState.categoryName = savedCategory.getName();
                    chatState.categoryId = savedCategory.getId();
                    AppUtils.runOnUIThread(new CategoryUpdateRunnable(chatState), 0L);
                    return;
                }
            }
            AppUtils.runOnUIThread(new CategoryUpdateRunnable(chatState), 0L);
        }
    }
}
