/*
 * Runs live location sharing for each account: up to three instances, one per account index, each
 * keep a map from message key to tracked message. startTracking adds an entry, starts
 * LocationService and requests high-accuracy updates delivered to LiveLocationCallback.
 * removeMessage, expireMessages and the permission-failure path drop entries and call
 * stopLocationUpdates, which removes updates and stops the service only once no logged-in account
 * tracks anything. Dropped location messages get expire time -2 and are saved through
 * MessageController.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.os.Looper;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.liveLocation.LocationService;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveLocationTracker
{
    /**
     * Indexed by account, 0 to 2, and filled lazily by getInstance.
     */
    public static volatile LiveLocationTracker[] instances;
    public int accountId;
    public CountDownTimer countDownTimer;
    /**
     * Read by buildLocationMessage; while it is null, that method returns an empty LocationData.
     */
    public Location currentLocation;
    public FusedLocationProviderClient locationClient;
    /**
     * Created once by startTracking and reused for every request, so stopLocationUpdates removes
     * updates for this same object.
     */
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;
    public Location lastLocation;
    public MapView mapView;
    public byte state;
    public byte retryCount;
    public final String tag;
    /**
     * Keyed by the long passed to startTracking; read across accounts by getAllTrackedMessages to
     * decide whether the service keeps running.
     */
    public ConcurrentHashMap<Long, MessageWithTime> trackedMessages;
    /**
     * The same intent starts and stops LocationService.
     */
    public Intent serviceIntent;

    /**
     * buildLocationMessage posts a LocationRefreshTask when its argument is at least this value;
     * at the default 0, every call posts one.
     */
    public int refreshThreshold;
    
    static {
        LiveLocationTracker.instances = new LiveLocationTracker[3];
    }
    
    public LiveLocationTracker(final int n) {
        this.tag = LiveLocationTracker.class.getSimpleName();
        this.trackedMessages = new ConcurrentHashMap<Long, MessageWithTime>(10, 1.0f, 1);
        this.accountId = n;
        this.serviceIntent = new Intent(SmsApp.appContext, LocationService.class);
    }
    
    /**
     * Collects tracked messages from each logged-in account among indexes 0 to 2, creating
     * trackers for them through getInstance if needed. Accounts that are not logged in are skipped
     * even if their maps hold entries.
     */
    public static List<MessageWithTime> getAllTrackedMessages() {
        final ArrayList<MessageWithTime> list = new ArrayList<MessageWithTime>();
        for (int i = 0; i < 3; ++i) {
            if (AccountSession.getInstance(i).isLoggedIn()) {
                final Iterator<MessageWithTime> iterator = getInstance(i).trackedMessages.values().iterator();
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
            }
        }
        return list;
    }
    
    /**
     * Double-checked creation: the first check avoids locking once a slot is filled, and the
     * second, under the class lock, keeps two threads from both creating an instance. n must be 0,
     * 1 or 2, or the array access throws.
     */
    public static LiveLocationTracker getInstance(final int n) {
        LiveLocationTracker liveLocationTracker;
        if ((liveLocationTracker = LiveLocationTracker.instances[n]) == null) {
            synchronized (LiveLocationTracker.class) {
                if ((liveLocationTracker = LiveLocationTracker.instances[n]) == null) {
                    LiveLocationTracker.instances[n] = liveLocationTracker = new LiveLocationTracker(n);
                }
            }
        }
        return liveLocationTracker;
    }
    
    /**
     * Loads the message of each tracked entry through MessageController. Entries whose type is
     * msgLocation (ignoring case) are removed, their updates stopped and their data rewritten with
     * expire time -2; other entries stay. The ConcurrentHashMap iterator allows removal during the
     * walk.
     */
    public void expireMessages() {
        final Iterator<Map.Entry<Long, MessageWithTime>> iterator = LiveLocationTracker.this.trackedMessages.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<Long, MessageWithTime> entry = iterator.next();
            final long longValue = entry.getKey();
            final MessageModel messageModel = MessageController.getInstance(LiveLocationTracker.this.accountId).findMessageOrLoad(longValue, entry.getValue().message.serverId, 0L, true, true);
            if ("msgLocation".equalsIgnoreCase(messageModel.msgType)) {
                // The entry is removed before stopLocationUpdates runs, so the count checked there
                // already excludes it.
                iterator.remove();
                LiveLocationTracker.this.stopLocationUpdates(longValue);
                final LocationData locationData = SmsApp.getJobQueue().fromJson(messageModel.msgData, LocationData.class);
                locationData.setExpireTime(-2L);
                // The listener is empty, so the result of the update is not acted on.
                MessageController.getInstance(LiveLocationTracker.this.accountId).updateMessage(messageModel, SmsApp.getJobQueue().toJson(locationData), null, true, new MessageController.MessageListener() {
                    @Override
                    public void onSuccess(final MessageModel messageModel, final boolean b) {
                    }
                    
                    @Override
                    public void onFailure(final MessageModel messageModel, final boolean b) {
                    }
                    
                    @Override
                    public void onFailure(final MqttActionToken request2, final Throwable t) {
                    }
                    
                    @Override
                    public void onSuccess(final MqttActionToken request2) {
                    }
                });
            }
        }
    }
    
    /**
     * n must be a tracked key, or get returns null and the next line throws.
     */
    public void removeMessage(final long n) {
        final MessageModel message = LiveLocationTracker.this.trackedMessages.get(n).message;
        if ("msgLocation".equalsIgnoreCase(message.msgType)) {
            final LocationData locationData = SmsApp.getJobQueue().fromJson(message.msgData, LocationData.class);
            locationData.setExpireTime(-2L);
            // The check and removal here use message.to as the key, and updates are stopped only
            // when that key is tracked.
            if (getInstance(LiveLocationTracker.this.accountId).trackedMessages.containsKey(message.to)) {
                LiveLocationTracker.this.trackedMessages.remove(message.to);
                this.stopLocationUpdates(n);
            }
            MessageController.getInstance(LiveLocationTracker.this.accountId).updateMessage(message, SmsApp.getJobQueue().toJson(locationData), null, true, new MessageController.MessageListener() {
                @Override
                public void onSuccess(final MessageModel messageModel, final boolean b) {
                }
                
                @Override
                public void onFailure(final MessageModel messageModel, final boolean b) {
                }
                
                @Override
                public void onFailure(final MqttActionToken request2, final Throwable t) {
                }
                
                @Override
                public void onSuccess(final MqttActionToken request2) {
                }
            });
        }
        else if (LiveLocationTracker.this.trackedMessages.containsKey(n)) {
            LiveLocationTracker.this.trackedMessages.remove(n);
        }
    }
    
    public String formatDuration(final long n) {
        // Example with 5430 s: hours 1, remainder 1830, minutes 30, seconds 30, giving 1h; 5460
        // gives minutes 31 and so 2h; 125 gives minutes 2 and seconds 5, so 2. Minute and second
        // results carry no unit suffix.
        final long n2 = n / 60L / 60L;
        final long n3 = n - 3600L * n2;
        final long n4 = n3 / 60L;
        final long n5 = n3 - 60L * n4;
        String s;
        // the larger unit is rounded up when the remainder is over 30
        if (n2 != 0L) {
            s = String.format("%dh", new Object[] { n2 + (n4 > 30L ? 1 : 0) });
        }
        else if (n4 != 0L) {
            s = String.format("%d", new Object[] { n4 + (n5 > 30L ? 1 : 0) });
        }
        else {
            s = String.format("%d", new Object[] { n5 });
        }
        return s;
    }
    
    /**
     * Created lazily from the application context and reused afterwards.
     */
    public FusedLocationProviderClient getLocationClient() {
        if (locationClient == null) {
            final Context context = SmsApp.appContext;
            locationClient = LocationServices.getFusedLocationProviderClient(context);
        }
        return locationClient;
    }
    
    /**
     * Decides using the count across all logged-in accounts. At zero it removes the shared
     * callback and stops LocationService. Otherwise it starts the service again, which sends a
     * running service another start command. It then posts a CountHolder with the account and n.
     */
    public void stopLocationUpdates(final long n) {
        this.trackedMessages.size();
        try {
            if (getAllTrackedMessages().size() == 0) {
                getLocationClient().removeLocationUpdates(locationCallback);
                SmsApp.appContext.stopService(serviceIntent);
            }
            else if (AppUtils.isPreOreo()) {
                SmsApp.appContext.startService(serviceIntent);
            }
            else {
                // From Oreo on, background starts must use startForegroundService, and the service
                // then has to call startForeground.
                SmsApp.appContext.startForegroundService(serviceIntent);
            }
            final int accountId = this.accountId;
            SmsApp.postEventIfActive(accountId, new CountHolder(accountId, n));
        }
        catch (SecurityException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Lost location permission. Could not remove updates. ");
            sb.append(ex);
            sb.toString();
        }
    }
    
    @SuppressLint({ "MissingPermission" })
    public void requestLastLocation() {
        final LocationManager locationManager = (LocationManager)SmsApp.appContext.getSystemService("location");
        // Requires the location service, an enabled gps provider and CallPermissionManager being enabled.
        // Otherwise nothing is requested.
        if (locationManager != null && locationManager.isProviderEnabled("gps") && PermissionHelper.getInstance().hasLocationPermission()) {
            // The last known location goes asynchronously to LocationSuccessListener; only success
            // is listened for.
            this.getLocationClient().getLastLocation().addOnSuccessListener(new LocationSuccessListener(this));
        }
    }
    
    /**
     * n is a duration in seconds, so the expiry is now plus n * 1000 ms; for example, 900 gives
     * now + 900000. The product is computed in int, so n above 2147483 overflows. Without
     * currentLocation, or on an exception, an empty LocationData is returned.
     */
    public LocationData buildLocationMessage(final int n) {
        if (currentLocation != null) {
            try {
                if (n >= refreshThreshold) {
                    // The refresh task is queued with no delay before this message is built.
                    AppExecutors.globalTaskQueue.postDelayed(new LocationRefreshTask(this, n), 0L);
                }
                final LocationData locationData = new LocationData();
                locationData.setLatitude(currentLocation.getLatitude());
                locationData.setLongitude(currentLocation.getLongitude());
                final Object logger = AppUtils.logger;
                locationData.setExpireTime(System.currentTimeMillis() + (long)(n * 1000));
                return locationData;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return new LocationData();
    }
    
    /**
     * Does nothing for a key that is already tracked. The entry is stored before the request, so a
     * failing request can remove it and let stopLocationUpdates see the right count.
     */
    public void startTracking(final long n, final MessageWithTime messageWithTime) {
        if (!this.trackedMessages.containsKey(n)) {
            this.trackedMessages.put(n, messageWithTime);
            if (this.locationCallback == null) {
                this.locationCallback = new LiveLocationCallback(this);
            }
            try {
                // Updates come every 10 s by default, no faster than every 5 s, and only after at
                // least 10 m of movement.
                this.locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
                        .setMinUpdateIntervalMillis(5000L)
                        .setMinUpdateDistanceMeters(10.0f)
                        .build();
                if (AppUtils.isPreOreo()) {
                    SmsApp.appContext.startService(this.serviceIntent);
                }
                else {
                    SmsApp.appContext.startForegroundService(this.serviceIntent);
                }
                final FusedLocationProviderClient client = this.getLocationClient();
                // Callbacks arrive on the main looper. Requesting again with the same callback
                // replaces the earlier request for it.
                client.requestLocationUpdates(this.locationRequest, this.locationCallback, Looper.getMainLooper());
            }
            catch (SecurityException ex) {
                new StringBuilder().append("Lost location permission. Could not request updates. ").append(ex);
                ex.printStackTrace();
                // Removing the entry first lets stopLocationUpdates stop the service when this was
                // the only tracked message.
                this.trackedMessages.remove(n);
                this.stopLocationUpdates(n);
            }
        }
    }
}
