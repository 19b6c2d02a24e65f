/*
 * Queues one chat command for an account as a persistent job that needs network, and publishes its
 * payload over that account's MQTT connection when the job queue runs it. Construction records the
 * target path, action and ids. onRun builds an OutgoingPacket, picks a priority from the action,
 * connects and hands the packet to send. send reports the publish result to a listener looked up
 * by requestId in the account's PendingCommandStore. Throwables from onRun go through
 * shouldReRunOnThrowable, and a cancelled job may ask MessageController to check the message
 * again. The static store array is shared by all jobs and indexed by accountId.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.pelbenix.messenger.app.SmsApp;

import java.util.Random;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;

public class ChatActionJob extends Job {
    // The id of the stored form before accountId became a field, so jobs persisted then still load.
    private static final long serialVersionUID = -2212725400866494338L;

    /**
     * Account this job belongs to; kept with each job so it survives a restart.
     */
    public int accountId;
    /**
     * Used as this job's tag and as the key in MessageController.runningJobIds; a negative value
     * skips that registration in onRun.
     */
    public long messageId;
    public long chatId;
    /**
     * MQTT topic the payload is published to; the constructors without a chatId parameter parse
     * chatId from its second '/'-separated segment.
     */
    public String path;
    public String action;
    public String payload;
    /**
     * Key of the listener in PendingCommandStore; when it is null or empty, cases other than
     * "view" publish with no listener for the result.
     */
    public String requestId;

    public ChatActionJob(final int accountId, final String payload, final String path, final String action, final long messageId) {
        // Priority 1, kept across restarts, run only with network, and tagged with the message id
        // so the jobs for one message can be found by tag.
        super(new Params(1).setPersistent(true).setRequiresNetwork(true).addTags(String.valueOf(messageId)));
        this.accountId = accountId;
        this.payload = payload;
        this.path = path;
        this.action = action;
        this.messageId = messageId;
        // Needs a number as the second '/'-separated segment: "chat/42" and "/42" both give 42, a
        // path with no slash throws ArrayIndexOutOfBoundsException, and a non-numeric segment
        // throws NumberFormatException.
        this.chatId = Long.valueOf(path.split("/")[1]);
    }

    public ChatActionJob(final int accountId, final String payload, final String path, final String action, final long messageId, final String requestId) {
        super(new Params(1).setPersistent(true).setRequiresNetwork(true).addTags(String.valueOf(messageId)));
        this.accountId = accountId;
        this.payload = payload;
        this.path = path;
        this.action = action;
        this.messageId = messageId;
        this.chatId = Long.valueOf(path.split("/")[1]);
        this.requestId = requestId;
    }

    public ChatActionJob(final int accountId, final String payload, final String path, final String action, final long messageId, final long chatId) {
        super(new Params(1).setPersistent(true).setRequiresNetwork(true).addTags(String.valueOf(messageId)));
        this.accountId = accountId;
        this.payload = payload;
        this.path = path;
        this.action = action;
        this.messageId = messageId;
        this.chatId = chatId;
        // Only this constructor makes its own requestId and registers the command; the other
        // constructors take an id as given or leave it null.
        requestId = String.valueOf(new Random().nextLong());
        // per-account store, created on first use
        PendingCommandStore[] instances = PendingCommandStore.instances;
        PendingCommandStore store = instances[accountId];
        if (store == null) {
            synchronized (PendingCommandStore.class) {
                store = instances[accountId];
                if (store == null) {
                    store = new PendingCommandStore(accountId);
                    instances[accountId] = store;
                }
            }
        }
        // Registering here, before the job is queued, is what lets findCached return this
        // MessageRetryCallback when onRun publishes.
        store.addCommand(requestId, payload, chatId, path, false, new MessageRetryCallback(accountId, requestId, chatId, path));
    }

    public ChatActionJob(final int accountId, final String payload, final String path, final String action, final long messageId, final long chatId, final String requestId) {
        super(new Params(1).setPersistent(true).setRequiresNetwork(true).addTags(String.valueOf(messageId)));
        this.accountId = accountId;
        this.payload = payload;
        this.path = path;
        this.action = action;
        this.messageId = messageId;
        this.chatId = chatId;
        this.requestId = requestId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        MessageController controller = MessageController.getInstance(accountId);
        if (messageId >= 0L) {
            controller.runningJobIds.put(messageId, getId());
        }
        OutgoingPacket object = new OutgoingPacket();
        // Actions listed in ApiConfig get a lower number: 0 for primary, 1 for secondary, and 2
        // for every other action.
        if (ApiConfig.primaryActions.contains(action)) {
            object.setPriority(0);
        } else if (ApiConfig.secondaryActions.contains(action)) {
            object.setPriority(1);
        } else {
            object.setPriority(2);
        }
        object.prepare();
        object.compressed = false;
        // String.getBytes with no charset argument encodes with the platform default charset.
        object.setBody(payload.getBytes());
        switch (action) {
            case "view":
                ViewResultListener dispatcher = new ViewResultListener(accountId, messageId, path, chatId);
                ConnectionManager.getInstance(accountId).connect(AccountSession.getInstance(accountId).getUserId());
                send(object, dispatcher);
                break;
            case "msgCall":
                // Returning here publishes nothing and also skips the connect call after the
                // switch.
                return;
            case "block":
                ConnectionManager.getInstance(accountId).connect(AccountSession.getInstance(accountId).getUserId());
                // findCached returns null when requestId is missing or not stored, and send then
                // drops the publish result.
                send(object, findCached(requestId));

                break;
            case "unblock":
                ConnectionManager.getInstance(accountId).connect(AccountSession.getInstance(accountId).getUserId());
                send(object, findCached(requestId));
                break;
            case "pin":
                ConnectionManager.getInstance(accountId).connect(AccountSession.getInstance(accountId).getUserId());
                send(object, findCached(requestId));
                break;

            default:
                ConnectionManager.getInstance(accountId).connect(AccountSession.getInstance(accountId).getUserId());
                send(object, findCached(requestId));
                break;
        }
        // Runs after every case except "msgCall", which returned above.
        ConnectionManager.getInstance(accountId).connect(AccountSession.getInstance(accountId).getUserId());
    }

    @Override
    public void onCancel(final int cancelReason, @Nullable final Throwable throwable) {
        // Only actions in ApiConfig.retryOnCancel lead to a follow-up message check; the
        // cancellation of any other action triggers nothing here.
        if (ApiConfig.retryOnCancel.contains(action)) {
            // Cancel reason 5 delays the check by 60 seconds on AppExecutors; any other reason
            // runs it at once.
            if (cancelReason == 5) {
                final MessageController instance = MessageController.getInstance(accountId);
                AppExecutors.instance.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads this job's account at run time.
                        MessageController instance = MessageController.getInstance(ChatActionJob.this.accountId);
                        ChatActionJob chatActionJob = ChatActionJob.this;
                        instance.scheduleMessageCheck(chatActionJob.chatId, chatActionJob.messageId, 0, -1);
                    }
                }, 60000L);
                return;
            }
            MessageController.getInstance(accountId).scheduleMessageCheck(chatId, messageId, 0, -1);
        }
    }

    /**
     * Returns the listener registered under requestId in this account's store, creating the store
     * if it is absent; a null, empty or unknown id gives null.
     */
    public final BaseListener findCached(final String requestId) {
        if (requestId != null && !requestId.isEmpty()) {
            PendingCommandStore[] instances = PendingCommandStore.instances;
            int account = accountId;
            PendingCommandStore pendingCommandStore = instances[account];
            if (pendingCommandStore == null) {
                synchronized (PendingCommandStore.class) {
                    pendingCommandStore = instances[account];
                    if (pendingCommandStore == null) {
                        pendingCommandStore = new PendingCommandStore(account);
                        instances[account] = pendingCommandStore;
                    }
                }
            }
            if (pendingCommandStore.pendingCommands.containsKey(requestId)) {
                int currentAccount = accountId;
                PendingCommandStore currentStore = instances[currentAccount];
                if (currentStore == null) {
                    synchronized (PendingCommandStore.class) {
                        currentStore = instances[currentAccount];
                        if (currentStore == null) {
                            currentStore = new PendingCommandStore(currentAccount);
                            instances[currentAccount] = currentStore;
                        }
                    }
                }
                return currentStore.pendingCommands.get(requestId);
            }
        }
        return null;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull final Throwable throwable, final int runCount, final int maxRunCount) {
        throwable.toString();
        // Any throwable whose text contains "32000" cancels the job, which then goes through
        // onCancel.
        if (throwable.toString().contains("32000"))
            return RetryConstraint.CANCEL;
        // Every other throwable retries the job after 15 seconds; runCount and maxRunCount are not
        // consulted here.
        RetryConstraint constraint = new RetryConstraint(true);
        constraint.setNewDelayInMs(15000L);
        return constraint;
    }

    /**
     * The publish is asynchronous, so a failure reported later reaches only the listener and not
     * shouldReRunOnThrowable; only an MqttException thrown by the publish call itself propagates
     * out of onRun.
     */
    public final void send(OutgoingPacket packet, RequestListener listener) throws MqttException {
        MqttConnection connection = ConnectionManager.getInstance(accountId).getConnection(AccountSession.getInstance(accountId).getUserId());
        connection.client.publish(path, packet, SmsApp.appContext, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                // Both callbacks pass null in place of the token, so listeners get only the
                // outcome and, on failure, the error.
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(IMqttToken token, Throwable error) {
                if (listener != null) {
                    listener.onFailure(null, error);
                }
            }
        });
    }
}
