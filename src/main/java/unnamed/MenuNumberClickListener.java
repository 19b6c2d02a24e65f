/*
 * Shared stateless listener whose only job is logging the menu_number_click analytics event. The
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

//Analytics
public final class MenuNumberClickListener implements View.OnClickListener {
	public static final MenuNumberClickListener INSTANCE = new MenuNumberClickListener();

	@Override
	public final void onClick(View view) {
		LayoutHelper.logEvent(AnalyticsEvent.menu_number_click);
	}
}
