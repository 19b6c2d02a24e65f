package unnamed;

import android.view.View;

/**
 * The profile form's underlined link (countView). It shows only with
 * AppConfig.enableLinkPreview, which the app keeps off, and the code names no action for it.
 */
public final class CountViewClickListener implements View.OnClickListener {
    public final InputFormFragment fragment;

    public CountViewClickListener(InputFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
