/*
 * Click handler for a category segment's trailing button that opens OptionsFragment over the
 * activity's content view with slide animations, then logs a category-setting analytics event.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.view.View;

import com.pelbenix.messenger.view.CategorySegment;

public final class CategorySettingClickListener implements View.OnClickListener {
    public final CategorySegment.CategoryAdapter.TrailingButtonHolder segmentItem;

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        CategorySegment.CategoryAdapter.TrailingButtonHolder slideOnClick = this.segmentItem;
        // Adding to the back stack under OptionsFragment.TAG lets Back return to the segment;
        // commitAllowingStateLoss avoids an exception if the click arrives after the activity has
        // saved its state.
        StringHelpers.beginAnimatedTransaction(slideOnClick.categoryAdapter.categorySegment.activity, com.pelbenix.messenger.R.anim.slide_right_enter, com.pelbenix.messenger.R.anim.slide_left_exit, com.pelbenix.messenger.R.anim.slide_left_enter, com.pelbenix.messenger.R.anim.slide_right_exit).replace(android.R.id.content, new OptionsFragment()).addToBackStack(OptionsFragment.TAG).commitAllowingStateLoss();
        LayoutHelper.logEvent(AnalyticsEvent.main_category_setting);
    }

    public CategorySettingClickListener(CategorySegment.CategoryAdapter.TrailingButtonHolder segmentItem) {
        this.segmentItem = segmentItem;
    }
}
