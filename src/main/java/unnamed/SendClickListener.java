/*
 * Handles the send tap while editing one selected message. It posts the trimmed input to the main
 * thread in pieces and marks the compose screen as loading. On the last piece, it asks
 * MessageController to update the message with the whole text and the current topic. It acts only
 * when exactly one message is selected and that message is either not of type "msgText" or the
 * input is non-empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

public final class SendClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public SendClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ComposeFragment fragment = this.fragment;
        String text;
        MessageModel msg;

        if (!fragment.selectedMessages.isEmpty()) {
            text = StringHelpers.getTrimmedText(fragment.inputHolder.editText);
            if (fragment.selectedMessages.size() == 1 &&
                    (!"msgText".equals(fragment.selectedMessages.get(0).msgType)
                            || !TextUtils.isEmpty(text))) {

                msg = fragment.selectedMessages.get(0);

                try {
                    // The text is posted in chunks of at most 4096 characters
                    int count = (int) Math.ceil(text.length() / 4096f);
                    // Nine thousand characters give 3 pieces (0-4096, 4096-8192, 8192-9000). Empty
                    // text gives 0, which is raised to 1 so that one empty piece is still posted
                    // and the update still runs.
                    count = (count == 0) ? 1 : count;
                    for (int i = 0; i < count; i++) {
                        int start = i * 4096;
                        int end = Math.min((i + 1) * 4096, text.length());
                        String part = text.substring(start, end);
                        SmsApp.mainHandler.post(new PostTextTask(fragment, part));
                        fragment.setStatus(ComposeStatus.loadingStatus);
                        // When the connection for the current user is not CONNECTED, the loop
                        // stops right after posting this piece, so the topic check and
                        // updateMessage are skipped.
                        if (ConnectionManager.getInstance(BaseFragment.accountId)
                                .getState(AccountSession.getInstance(BaseFragment.accountId).getUserId()) != ConnectionState.CONNECTED) {
                            break;
                        }

                        if (!TextUtils.isEmpty(fragment.currentTopic)) {
                            int accountId = BaseFragment.accountId;
                            WebLinkPreviewFetcher[] instances = WebLinkPreviewFetcher.instances;
                            WebLinkPreviewFetcher fetcher = instances[accountId];
                            // Creates the per-account fetcher on first use, checking again inside
                            // the class lock so two threads cannot store two instances for one
                            // account.
                            if (fetcher == null) {
                                synchronized (WebLinkPreviewFetcher.class) {
                                    fetcher = instances[accountId];
                                    if (fetcher == null) {
                                        fetcher = new WebLinkPreviewFetcher(accountId);
                                        instances[accountId] = fetcher;
                                    }
                                }
                            }

                            // URLs are taken from the whole text, not the current piece, so with
                            // several pieces the same check repeats on every pass.
                            if (!fetcher.extractUrls(text).contains(fragment.currentTopic)) {
                                fragment.refreshTopic();
                            }
                        }

                        if (i == count - 1) {
                            MessageController.getInstance(BaseFragment.accountId).updateMessage(
                                    msg, text, fragment.currentTopic, false, new ComposeMessageListener(fragment, msg));
                        }
                    }
                } catch (Exception e) {
                    Object emptyValue = AppUtils.emptyValue;
                } finally {
                    // Runs whether the loop finishes, breaks or throws, so the sending state is
                    // ended whenever this single-message path was entered.
                    fragment.finishSending(false, null, false, false);
                }
            }
        }
    }
}
