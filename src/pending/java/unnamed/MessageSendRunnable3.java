package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Runnable that hands a message to the sender of the account owned by the signaling handler; the
 * account id is read when run, not when built.
 */
public final class MessageSendRunnable3 implements java.lang.Runnable {
                        public final SignalingHandler target;
                        public final MessageModel message;
                        @Override
                        public final void run() {
                            // Each run sends the message once more, so posting this twice sends
                            // twice.
                            MessageSender.getInstance(target.accountId).sendMessage(message);
                        }
                        public MessageSendRunnable3(SignalingHandler target, MessageModel message) {
                            this.target = target;
                            this.message = message;
                        }
                    }
