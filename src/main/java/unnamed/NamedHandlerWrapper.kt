/*
 * Wraps an Android Handler under a name, creating and owning a HandlerThread when none is given.
 * Posting and release share one lock, so once release has cleared the queue no further task can be
 * posted; later posts are silently dropped.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread

class NamedHandlerWrapper(
        val name: String,
        handler: Handler?
) {
    private val handler: Handler
    private val lock = Any()
    private var released = false
    private var pendingTasks = 0
    private val ownsLooper = handler == null

    init {
        this.handler = handler
                ?: { val thread = HandlerThread(name); thread.start(); Handler(thread.looper) }.invoke()
    }

    /**
     * Later calls return at once; only the first clears pending callbacks and, for a thread this
     * wrapper started, quits its looper.
     */
    fun release() {
        synchronized(lock) {
            if (released) {
                return
            }
            released = true
            try {
                this.handler.removeCallbacksAndMessages(null)
                // Quits the looper only when the thread was started by this wrapper.
                if (ownsLooper) {
                    this.handler.looper.quit()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun post(r: () -> Unit) {
        synchronized(lock) {
            if (released) {
                return
            }
            handler.post(r)
        }
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        synchronized(lock) {
            if (released) {
                return
            }
            handler.postDelayed(runnable, delay)
        }
    }

    /**
     * Equality and hash use only the name, so two wrappers with different handlers but the same
     * name count as equal, for example in a set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NamedHandlerWrapper

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    val usageLock: Any
        get() = lock

    val closed: Boolean
        get() = released

    /**
     * Plain get and set of pendingTasks; nothing in this class reads or changes it otherwise.
     */
    var usageCounter: Int
        get() = pendingTasks
        set(value) {
            pendingTasks = value
        }
}
