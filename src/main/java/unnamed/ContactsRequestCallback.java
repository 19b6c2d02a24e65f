/*
 * Hands a successful response to a MessageResponseTask on the messages queue, with the contact
 * list, timestamp and listener captured at construction; a failure skips the queue and reaches the
 * listener, if any, on the calling thread.
 */
package unnamed;

import java.util.ArrayList;

public class ContactsRequestCallback implements ApiClient.ResponseCallback {
    public final MessageController owner;
    public final ArrayList contacts;
    public final long timestamp;
    public final MessagesCallback listener;

    public ContactsRequestCallback(MessageController owner, ArrayList contacts, long timestamp, MessagesCallback listener)
    {
        this.owner = owner;
        this.contacts = contacts;
        this.timestamp = timestamp;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ApiResult response) {
        CallThread dh = AppExecutors.messagesQueue;
        dh.postRunnable(new MessageResponseTask(this, response, this.contacts, this.timestamp, this.listener), 0L);
    }

    @Override
    public void onFailure(ApiResult response) {
        if(this.listener != null) this.listener.onFailure(response);
    }
}
