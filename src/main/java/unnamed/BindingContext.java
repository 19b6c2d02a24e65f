/*
 * An event bus. register scans a subscriber's public one-argument methods annotated with this
 * package's Subscribe or with EventBus's Subscribe, and merges them into one list sorted by
 * descending priority. post walks that list and hands the event to each active subscription whose
 * event type accepts it, and deliver picks the thread from the subscription's ThreadMode. Sticky
 * events are stored per class and replayed to matching new subscriptions at registration. The
 * track, view and holder methods simply call register, unregister or isRegistered.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class BindingContext {

    private static final String TAG = "BindingContext";

    public final ExecutorService executor;
    public final boolean logExceptions;
    public final boolean logNoSubscribers;
    /**
     * Subscriptions found for each subscriber, used to reject duplicate registration and to find
     * what to remove.
     */
    private final Map<Object, List<Subscription>> bySubscriber = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so post iterates a snapshot while register or unregister change the contents;
     * kept in descending priority order.
     */
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    /**
     * Latest sticky event per exact class; a newer event of the same class replaces the older one.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * ASYNC deliveries go to asyncPoster, and BACKGROUND deliveries made from the main thread go
     * to backgroundPoster.
     */
    private final AsyncPoster asyncPoster = new AsyncPoster(this);
    private final AsyncPoster backgroundPoster = new AsyncPoster(this);

    public BindingContext(TaskBuilder builder) {
        this.executor = builder.executor;
        // The builder's memoryCache and diskCache flags serve as the two logging switches.
        this.logExceptions = builder.memoryCache;
        this.logNoSubscribers = builder.diskCache;
    }

    public static TaskBuilder builder() {
        return new TaskBuilder();
    }

    private static List<Subscription> findSubscriptions(Object subscriber) {
        List<Subscription> found = new ArrayList<>();
        // Walks up the class chain and stops at Object or at the first java., android. or
        // androidx. class, so platform superclasses are not scanned.
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            String name = type.getName();
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : type.getDeclaredMethods()) {
                // Only public, non-static, single-parameter methods that are neither bridge nor
                // synthetic qualify.
                if (method.getParameterTypes().length != 1 || !Modifier.isPublic(method.getModifiers())
                        || Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                Subscribe own = method.getAnnotation(Subscribe.class);
                org.greenrobot.eventbus.Subscribe library = method.getAnnotation(org.greenrobot.eventbus.Subscribe.class);
                // When a method carries both annotations, this package's Subscribe takes
                // precedence.
                if (own != null) {
                    found.add(new Subscription(subscriber, method, own.threadMode(), own.priority()));
                } else if (library != null) {
                    found.add(new Subscription(subscriber, method, library.threadMode(), library.priority()));
                }
            }
        }
        return found;
    }

    public synchronized void register(Object subscriber) {
        // Registering the same object twice throws AppException rather than adding its
        // subscriptions again.
        if (bySubscriber.containsKey(subscriber)) {
            throw new AppException("Subscriber " + subscriber.getClass() + " already registered");
        }
        List<Subscription> found = findSubscriptions(subscriber);
        bySubscriber.put(subscriber, found);
        // Rebuilds and re-sorts the whole list; List.sort is stable, so equal priorities keep
        // registration order, e.g. priorities 0, 5, 0 become 5, 0, 0 with the zeros in their
        // earlier order.
        List<Subscription> all = new ArrayList<>(subscriptions);
        all.addAll(found);
        all.sort(Comparator.comparingInt((Subscription s) -> -s.priority));
        subscriptions.clear();
        subscriptions.addAll(all);
        // Only the new subscriptions get sticky replay; a sticky event of a subclass also reaches
        // a handler declared for its supertype.
        for (Subscription subscription : found) {
            for (Map.Entry<Class<?>, Object> sticky : stickyEvents.entrySet()) {
                if (subscription.eventType.isAssignableFrom(sticky.getKey())) {
                    deliver(subscription, sticky.getValue());
                }
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return bySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> removed = bySubscriber.remove(subscriber);
        if (removed == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Subscription subscription : removed) {
            // Deactivating also stops deliveries already queued on the main handler or posters,
            // because invoke checks active.
            subscription.active = false;
        }
        subscriptions.removeAll(removed);
    }

    public void post(Object event) {
        boolean delivered = false;
        // Every matching subscription receives the event, in priority order, so one event can
        // reach several handlers.
        for (Subscription subscription : subscriptions) {
            if (subscription.active && subscription.eventType.isInstance(event)) {
                deliver(subscription, event);
                delivered = true;
            }
        }
        if (!delivered && logNoSubscribers) {
            Log.d(TAG, "No subscribers registered for event " + event.getClass());
        }
    }

    public void postSticky(Object event) {
        // Stored under the event's runtime class before posting, so later registrations also
        // receive it.
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public void dispatch(Object event) {
        post(event);
    }

    public void postStatus(Object event) {
        post(event);
    }

    private void deliver(Subscription subscription, Object event) {
        ThreadMode mode = subscription.threadMode;
        // MAIN runs inline when already on the main thread and posts otherwise; MAIN_ORDERED
        // always posts, so it runs after the current code; BACKGROUND queues only when called on
        // the main thread; ASYNC always queues; any other mode runs inline.
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        switch (mode) {
            case MAIN:
                if (onMain) {
                    invoke(subscription, event);
                } else {
                    mainHandler.post(() -> invoke(subscription, event));
                }
                break;
            case MAIN_ORDERED:
                mainHandler.post(() -> invoke(subscription, event));
                break;
            case BACKGROUND:
                if (onMain) {
                    backgroundPoster.enqueue(subscription, event);
                } else {
                    invoke(subscription, event);
                }
                break;
            case ASYNC:
                asyncPoster.enqueue(subscription, event);
                break;
            default:
                invoke(subscription, event);
        }
    }

    public void dispatch(QueueNode node) {
        // Runs a queued node's subscription with its event on the current thread.
        invoke(node.subscription, node.event);
    }

    private void invoke(Subscription subscription, Object event) {
        // Inactive subscriptions are skipped, which covers work queued before unregister.
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            if (logExceptions) {
                Log.e(TAG, "Could not dispatch event " + event.getClass() + " to " + subscription.subscriber.getClass(), e.getCause());
            }
        } catch (IllegalAccessException e) {
            // Access failures are not expected here, because only public methods are registered.
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    public boolean isTracked(Object subscriber) {
        return isRegistered(subscriber);
    }

    public boolean isViewTracked(Object subscriber) {
        return isRegistered(subscriber);
    }

    public boolean containsViewHolder(Object subscriber) {
        return isRegistered(subscriber);
    }

    public void track(Object subscriber) {
        register(subscriber);
    }

    public void trackView(Object subscriber) {
        register(subscriber);
    }

    public void trackViewHolder(Object subscriber) {
        register(subscriber);
    }

    public void addViewHolder(Object subscriber) {
        register(subscriber);
    }

    public void untrack(Object subscriber) {
        unregister(subscriber);
    }

    public void untrackView(Object subscriber) {
        unregister(subscriber);
    }

    public void untrackViewHolder(Object subscriber) {
        unregister(subscriber);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        // Removal uses the exact class as the key and returns the stored event cast to that type,
        // or null if none was stored.
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }
}
