/*
 * Handles the compose screen's send button. For chat id 1 it first sends the app's pending
 * messages. If the trimmed input is not empty, it splits the text into pieces of at most 3584
 * bytes, posts and sends each piece, then clears the input and resets the status and send button.
 * afterSend runs in every case, even after an exception.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;

import java.util.Arrays;

public final class SendMessageClickListener implements View.OnClickListener {

    public final ComposeFragment fragment;

    public SendMessageClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (fragment.chatId == 1L) {
                fragment.sendPendingMessages(SmsApp.pendingMessages);
            }
            String trim = fragment.inputPanel.messageInput.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                // "xN" sends the numbers 1 to N-1 as separate messages
                if (AccountSession.getInstance(BaseFragment.accountId).isGapBuild() && trim.toLowerCase().startsWith("x") && trim.length() > 1) {
                    try {
                        int parseInt = Integer.parseInt(trim.substring(1));
                        // On a gap build, "x5" sends 1, 2, 3 and 4. A non-numeric suffix throws
                        // and is ignored, and the typed text is still sent below.
                        for (int i = 1; i < parseInt; i++) {
                            fragment.sendMessage("msgText", String.valueOf(i), new MessageModel());
                        }
                    } catch (Exception e) {
                    }
                }
                trim.length();
                int totalBytes = trim.getBytes().length;
                int i;
                // Send in chunks of at most 3584 bytes, cut at the last space where possible
                do {
                    // i counts the full 3584-byte blocks left in the remaining text. For example,
                    // 8000 bytes give 2 and 3000 give 0, and 0 makes this the last chunk.
                    i = trim.getBytes().length / 3584;
                    // Past the end, copyOfRange pads with zero bytes, which trim then strips from
                    // a short final chunk.
                    String trim2 = new String(Arrays.copyOfRange(trim.getBytes(), 0, 3584), "UTF-8").trim();
                    trim2.length();
                    if (i > 0) {
                        // With a space, the chunk ends before its last space and the remaining
                        // text resumes after that space.
                        if (trim2.indexOf(32) != -1) {
                            for (int lastIndexOf = trim2.length() - 1; lastIndexOf >= 0; lastIndexOf--) {
                                trim2.length();
                                if (trim2.charAt(lastIndexOf) == ' ') {
                                    trim2 = trim2.substring(0, lastIndexOf);
                                    trim = trim.substring(lastIndexOf + 1).trim();
                                    int remainingBytes = trim.getBytes().length;
                                    break;
                                }
                            }
                        } else {
                            // Without a space, the chunk loses its last character, and the
                            // remaining text starts right after the shortened chunk.
                            trim2 = trim2.substring(0, trim2.length() - 1);
                            trim = trim.substring(trim2.length());
                            int remainingBytes = trim.getBytes().length;
                        }
                    }
                    // Each chunk is posted to the send queue and then sent through the fragment,
                    // in that order.
                    AppExecutors.sendQueue.postDelayed(new MessageChunkTask(trim2), 0L);
                    fragment.sendMessage("msgText", trim2, new MessageModel());
                } while (i > 0);
                fragment.inputPanel.messageInput.setText("");
                fragment.setStatus(ComposeStatus.defaultStatus);
                fragment.updateSendButton(false, true);
            }
        } catch (Exception e2) {
            // On any error the input text is left as it was.
            Object logger = AppUtils.logger;
        }
        fragment.afterSend();
    }
}
