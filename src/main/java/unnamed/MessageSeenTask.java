/*
 * Reconciles a seen receipt with the stored copy of the message. If the stored copy has a date and
 * a state of at least 1, the message is set to state 3 and merged. Otherwise, while the account is
 * connected and the stored state is not 3, the payload is sent again.
 */
package unnamed;

import com.pelbenix.messenger.model.MessageModel;

import org.json.JSONObject;

public final class MessageSeenTask implements Runnable {
	public final SignalingHandler sender;
	public final String recipient;
	public final String payload;
	public final MessageModel message;

	@Override
	public final void run() {
		MessageModel stored = MessageController.getInstance(sender.accountId)
			.findMessageOrLoad(message.to, message.serverId, 0L, true, true);
		if (stored.date > 0L) {
			if (stored.state >= 1) {
				message.state = (3);
				MessageController.getInstance(sender.accountId).processMessageUpdate(message, stored);
			}
		} else if (stored.state != 3 && ConnectionManager.getInstance(sender.accountId)
			.getState(AccountSession.getInstance(sender.accountId).getUserId()) == ConnectionState.CONNECTED) {
			// Resend the seen payload while connected, at most 20 tries.
			try {
				JSONObject object = new JSONObject(payload);
				int tries = message.seenTryTime;
				// The count is read from the message, not the payload. For example, seenTryTime 19
				// sends one last retry that carries 20. JSON errors are swallowed.
				if (tries < 20) {
					object.put("seenTryTime", tries + 1);
					new SignalingHandler(sender.accountId, recipient, object.toString(), true);
				}
			} catch (Exception e) {
			}
		}
	}

	public MessageSeenTask(SignalingHandler sender, MessageModel message, String payload, String recipient) {
		this.sender = sender;
		this.message = message;
		this.payload = payload;
		this.recipient = recipient;
	}
}
