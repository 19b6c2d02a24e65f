/*
 * Looks up a category by id, prefers the saved CATEGORY_SERVICE entry with the same id, stores its
 * name and id on the presenter, then posts a UI refresh. An unknown id leaves the presenter
 * untouched.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

public final class CategoryLoadTask implements Runnable {
	public final ChatState presenter;
	public final String categoryId;

	@Override
	public final void run() {
		ServiceCategory category = CategoryUtils.findCategory(categoryId);
		if (category != null) {
			// With nothing saved, the default "[]" yields an empty array, so the looked-up
			// category's own name and id are kept.
			ServiceCategory[] saved = SmsApp.getJobQueue()
				.fromJson(PermanentPrefs.getInstance().getString("CATEGORY_SERVICE", "[]"), ServiceCategory[].class);
			presenter.categoryName = category.getName();
			presenter.categoryId = category.getId();
			int length = saved.length;
			for (int i = 0; i < length; i++) {
				if (category.getId() == saved[i].getId()) {
					presenter.categoryName = saved[i].getName();
					presenter.categoryId = saved[i].getId();
					break;
				}
			}
			AppUtils.runOnUIThread(new CategoryUpdateRunnable(presenter), 0L);
			return;
		}
	}

	public CategoryLoadTask(ChatState presenter, String categoryId) {
		this.presenter = presenter;
		this.categoryId = categoryId;
	}
}
