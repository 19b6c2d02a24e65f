package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.customView.CustomeEmojiTextViewFixed;

/**
 * A shared listener that redraws the view it is given.
 */
public final class ViewInvalidator implements EmojiAdapterHost.OnViewActionListener {

    public static final ViewInvalidator INSTANCE = new ViewInvalidator();

    @Override
    public final void onViewAction(View view) {
        int defaultValue = CustomeEmojiTextViewFixed.DEFAULT;
        view.invalidate();
    }
}
