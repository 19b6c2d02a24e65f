/*
 * Builds a full-width row 48dp tall holding a centred indeterminate ProgressBar half that size.
 * With showProgress false the spinner is gone, but the row keeps its height.
 */
package com.pelbenix.messenger.gallery_profile;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The last row of a paged list while more items load: a centred spinner.
 */
public class FooterView extends FrameLayout {
    public final ProgressBar progressBar;

    public FooterView(Context context) {
        this(context, true);
    }

    public FooterView(Context context, boolean showProgress) {
        super(context);
        // At density 2 this is 96 px, giving a 48 px spinner.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, size));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(showProgress ? VISIBLE : GONE);
        addView(progressBar, new LayoutParams(size / 2, size / 2, Gravity.CENTER));
    }
}
