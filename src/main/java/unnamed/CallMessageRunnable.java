package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Runnable that hands a call message to the message controller of the signaling handler's
 * account (call log and last message); the account id is read when run, not when built.
 */
public final class CallMessageRunnable implements java.lang.Runnable {
                        public final SignalingHandler target;
                        public final MessageModel message;
                        @Override
                        public final void run() {
                            // Each run hands the call message on once more, so posting this twice
                            // records it twice.
                            MessageController.getInstance(target.accountId).handleAudioMessage(message);
                        }
                        public CallMessageRunnable(SignalingHandler target, MessageModel message) {
                            this.target = target;
                            this.message = message;
                        }
                    }
