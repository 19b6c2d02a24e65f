/*
 * Runnable that replaces whatever sits in the reply_keyboard container of the holder's fragment
 * with a new ReplyKeyboardFragment. The new fragment is given the message's reply-keyboard string
 * as an argument.
 */
package unnamed;

import com.pelbenix.messenger.R;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelbenix.messenger.model.MessageModel;

public final class ReplyKeyboardTask implements Runnable {
    public final ReplyKeyboardMessageListener fragmentHolder;
    public final MessageModel messageModel;

    public ReplyKeyboardTask(ReplyKeyboardMessageListener fragmentHolder, MessageModel messageModel) {
        this.fragmentHolder = fragmentHolder;
        this.messageModel = messageModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReplyKeyboardMessageListener fragmentHolder = this.fragmentHolder;
        MessageModel messageModel = this.messageModel;
        // Without a view the container cannot be there, so the task does nothing when it runs
        // after the view is gone.
        if (fragmentHolder.fragment.getView() != null) {
            FragmentTransaction beginTransaction = fragmentHolder.fragment.getChildFragmentManager().beginTransaction();
            String replyKeyboard = messageModel.replyKeyboard;
            // The keyboard string is passed under the key "keyValue".
            Bundle bundleOf = StringHelpers.bundleOf("keyValue", replyKeyboard);
            Fragment replyKeyboardFragment = new ReplyKeyboardFragment();
            replyKeyboardFragment.setArguments(bundleOf);
            // No back-stack entry is added, so Back does not restore the previous keyboard. The
            // commit is also allowed after the state has been saved.
            beginTransaction.replace(R.id.reply_keyboard, replyKeyboardFragment, "ReplykeyboardFragment_TAG").commitAllowingStateLoss();
        }
    }
}
