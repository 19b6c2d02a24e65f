/*
 * Runs an MQTT connect through the entries of strategy.modules in turn until one succeeds or none
 * are left, then completes the caller's token and notifies its listener. execute opens
 * persistence, prepares options and starts a connect whose token calls back into onFailure or
 * onSuccess here; onFailure either advances strategy.moduleIndex and calls execute again or
 * reports the final error. The options object is shared across tries and gets options.a(0) at the
 * end when options.h was 0 at construction.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

public class MqttConnectRetry implements RequestListener {

    public KeyValueStore persistence;
    public MqttAsyncClient client;
    public Callback strategy;
    public MqttConnectOptions options;
    public TokenWaiter token;
    public Object userContext;
    public RequestListener listener;
    public int initialState;
    public boolean reconnect;
    public MqttConnectCompleteListener callback;

    public MqttConnectRetry(MqttAsyncClient client,
                            KeyValueStore persistence,
                            Callback strategy,
                            MqttConnectOptions options,
                            TokenWaiter token,
                            Object userContext,
                            RequestListener listener,
                            boolean reconnect) {
        this.persistence = persistence;
        this.client = client;
        this.strategy = strategy;
        this.options = options;
        this.token = token;
        this.userContext = userContext;
        this.listener = listener;

        // Captured once so every retry compares against the state options had before any attempt.
        initialState = options.h;
        this.reconnect = reconnect;
    }

    public void execute() throws PersistenceException {
        TokenWaiter tcpToken = new TokenWaiter(client.a);
        CompletionToken t = tcpToken.token;
        // The transport token reports back to this object, which drives the retry loop.
        t.actionCallback = this;
        t.userContext = this;
        persistence.open(client.a,
                client.b);

        if (options.f) {
            persistence.clear();
        }
        if (options.h == 0) {
            options.a(4);
        }

        try {
            strategy.connect(options, tcpToken);
        } catch (ClientException e) {
            onFailure(tcpToken, e);
        }
    }


    @Override
    public void onFailure(MqttActionToken tcpToken, Throwable exception) {

        Callback strategy2 = strategy;
        int strategyLen = strategy2.modules.length;

        int tries = strategy2.moduleIndex + 1;
        // Example: with two modules, a failure at index 0 gives tries 1, which is less than 2, so
        // module 1 is tried; a failure at index 1 gives tries 2 and ends the loop unless
        // initialState is 0 and options.h is 4.
        if (tries < strategyLen || (this.initialState == 0 && options.h == 4)) {

            // In that case options.a(3) is applied and moduleIndex stays put, so the same module
            // is tried again.
            if (this.initialState == 0 && this.options.h == 4) {
                options.a(3);
            } else {
                if (this.initialState == 0) {
                    options.a(4);
                }

                strategy2.moduleIndex = tries;
            }
        } else {
            if (this.initialState == 0) {
                options.a(0);
            }

            ClientException finalException;
            if (exception instanceof ClientException) {
                finalException = (ClientException) exception;
            } else {
                finalException = new ClientException(exception);
            }
            // The caller's token is completed and notified before its listener hears of the
            // failure.
            this.token.token.markComplete(null, finalException);
            this.token.token.notifyComplete();
            this.token.token.client = this.client;
            if (this.listener != null) {
                this.token.token.userContext = this.userContext;
                this.listener.onFailure(this.token, exception);
            }

            return;
        }

        try {
            // A PersistenceException from the retry goes back through onFailure and so counts as
            // one more failed try.
            execute();
        } catch (PersistenceException e) {
            onFailure(tcpToken, e);
        }

    }

    @Override
    public void onSuccess(MqttActionToken tcpToken) {
        if (this.initialState == 0) {
            options.a(0);
        }

        this.token.token.markComplete(((TokenWaiter) tcpToken).token.response, null);
        this.token.token.notifyComplete();
        this.token.token.client = this.client;

        if (this.listener != null) {
            this.token.token.userContext = this.userContext;
            this.listener.onSuccess(this.token);
        }

        if (callback != null) {
            Callback strat = strategy;
            // moduleIndex still points at the module whose connect just succeeded.
            String address = strat.modules[strat.moduleIndex].getAddress();
            callback.connectComplete(reconnect, address);
        }


    }
}
