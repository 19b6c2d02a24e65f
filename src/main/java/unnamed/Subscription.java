/*
 * Record of one event handler: the subscriber, its method, thread mode and priority, plus an
 * active flag that any thread can clear.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;

public final class Subscription {
    public final Object subscriber;
    public final Method method;
    public final Class<?> eventType;
    public final ThreadMode threadMode;
    public final int priority;
    public volatile boolean active = true;

    public Subscription(Object subscriber, Method method, ThreadMode threadMode, int priority) {
        this.subscriber = subscriber;
        this.method = method;
        // The event type is the method's first parameter; a method with no parameters throws
        // ArrayIndexOutOfBoundsException here.
        this.eventType = method.getParameterTypes()[0];
        this.threadMode = threadMode;
        this.priority = priority;
    }
}
