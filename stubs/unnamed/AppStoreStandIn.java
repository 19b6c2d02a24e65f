// Stand-in for the app store's billing side (an outside app, not served): it answers the app's billing broadcasts as the installed store would (connected, billing supported) and answers every purchase as not paid (the user cancelled); it never reports a paid purchase.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppStoreStandIn extends BroadcastReceiver {
    public static final String STORE = "com.farsitel.bazaar";
    /** The requests the store was sent, in order. */
    public final List<Intent> requests = new CopyOnWriteArrayList<>();

    public IntentFilter filter() {
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"ping", "billingSupport", "purchase", "getPurchase", "skuDetail", "consume"})
            filter.addAction(STORE + "." + action);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent request) {
        // only what the app sends to the store (its replies carry the app's package)
        if (!STORE.equals(request.getPackage())) return;
        requests.add(request);
        Intent reply = new Intent(request.getAction()).setPackage(request.getStringExtra("packageName"));
        reply.putExtra("secure", request.getStringExtra("secure"));
        switch (request.getAction().substring(STORE.length() + 1)) {
            case "purchase":
                reply.putExtra("RESPONSE_CODE", 1); // not paid: the user cancelled
                break;
            case "consume":
                reply.putExtra("RESPONSE_CODE", 8); // nothing owned to consume
                break;
            default:
                reply.putExtra("RESPONSE_CODE", 0);
                reply.putExtra("subscriptionSupport", false);
        }
        context.sendBroadcast(reply);
    }
}
