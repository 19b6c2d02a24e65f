/*
 * Toggles the compose screen between the emoji panel and the soft keyboard. The fragment's
 * emojiPanelShown flag picks the branch and is inverted afterwards, so consecutive clicks
 * alternate. The bottom panel is hidden either way, and pending work on the fragment's handler is
 * dropped.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;

public final class ComposeToggleClickListener implements View.OnClickListener
{
    public final ComposeFragment fragment;

    public ComposeToggleClickListener(ComposeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        ComposeFragment composeFragment = fragment;

        // Ignored unless the fragment is attached to an activity and visible, since both branches
        // use the activity or its views.
        if (composeFragment.getActivity() != null && composeFragment.isVisible()) {
            composeFragment.setBottomPanelVisible(false);
            if (!composeFragment.emojiPanelShown) {
                AssetUtils assetUtils = AssetUtils.getInstance();
                // An EmojiDownloadTask for the shared AssetUtils is posted with zero delay before
                // the panel is shown.
                assetUtils.logger.postDelayed(new EmojiDownloadTask(assetUtils), 0L);
                composeFragment.showEmojiPanel();
                composeFragment.binding.menuIcon.setImageDrawable(DrawableResources.keyboardIcon);
                composeFragment.setPanelMode((byte) 1);
                composeFragment.binding.icon.setImageDrawable(AppUtils.getDrawable(composeFragment.context, 2131230993));
            } else {
                composeFragment.binding.menuIcon.setImageDrawable(AppUtils.getDrawable(composeFragment.context, 2131231634));
                composeFragment.binding.icon.setImageDrawable(AppUtils.getDrawable(composeFragment.context, 2131230993));
                composeFragment.binding.listContainer.setVisibility(View.VISIBLE);
                composeFragment.hideEmojiPanel();
                // ADJUST_NOTHING keeps the window from resizing when the keyboard opens in place
                // of the panel.
                composeFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                composeFragment.binding.editText.requestFocus();
                ((InputMethodManager) composeFragment.getActivity().getSystemService("input_method")).showSoftInput(composeFragment.binding.editText, InputMethodManager.SHOW_IMPLICIT);
                // A ComposeInputRunnable follows 400 ms after the keyboard request above.
                SmsApp.mainHandler.postDelayed(new ComposeInputRunnable(composeFragment), 400L);
                composeFragment.updateInputState();
            }

            // XOR with true flips the flag.
            composeFragment.emojiPanelShown = true ^ composeFragment.emojiPanelShown;
            composeFragment.waitingForKeyboard = false;
            // A null token removes every pending callback and message on the fragment's handler.
            composeFragment.handler.removeCallbacksAndMessages(null);
        }
    }
}
