/*
 * Builds a new notify runnable for a chatroom group, stores it in the chatroom's notifyRunnable
 * and schedules it on the global queue, either at once or after the chatroom's notifyDelay. The
 * chatroom's notifyRunnable, lastNotifyTime and notifyDelay are state shared across runs of this
 * task. Any exception is swallowed.
 */
package unnamed;

public final class ChatroomNotifyTask implements Runnable {
    public final ChatroomManager chatroom;
    public final long groupId;
    public final boolean notifyRemove;
    public final boolean refreshOnly;
    public final boolean postImmediately;

    @Override
    public final void run() {
        ChatroomManager chatroom = this.chatroom;
        long groupId = this.groupId;
        boolean notifyRemove = this.notifyRemove;
        boolean refreshOnly = this.refreshOnly;
        boolean postImmediately = this.postImmediately;
        try {
            Long chatroomId = chatroom.getChatroomIdByGroupId(groupId);
            String logMessage = "(6)groupId=" + groupId + "    chatroomId=" + chatroomId + "     needToNotifyItemRemove=" + notifyRemove;
            // && binds tighter than ||, so this proceeds when the group maps to a chatroom id
            // other than 0 or -2, or when a removal must be notified anyway. For example, id 0
            // with notifyRemove false does nothing.
            if (chatroomId.longValue() != 0L && chatroomId.longValue() != -2L || notifyRemove) {
                // The earlier runnable is kept so it can be cancelled before its replacement is
                // posted.
                Runnable previousRunnable = chatroom.notifyRunnable;
                chatroom.notifyRunnable = new ChatroomNotifyRunnable(chatroom, refreshOnly, groupId, notifyRemove);
                // Immediate mode cancels the pending runnable and posts with no delay. It bypasses
                // the throttle and leaves lastNotifyTime unchanged.
                if (postImmediately) {
                    if (previousRunnable != null) {
                        AppExecutors.globalQueue.cancel(previousRunnable);
                    }
                    AppExecutors.globalQueue.postDelayed(chatroom.notifyRunnable, 0L);
                } else if (System.currentTimeMillis() - chatroom.lastNotifyTime > chatroom.notifyDelay) {
                    // Throttle: post right away only if the last notification is old enough.
                    chatroom.lastNotifyTime = System.currentTimeMillis();
                    AppExecutors.globalQueue.postDelayed(chatroom.notifyRunnable, 0L);
                } else {
                    // Inside the throttle window the pending runnable is cancelled and the new one
                    // waits notifyDelay. Rapid calls therefore end in a single delayed
                    // notification.
                    if (previousRunnable != null) {
                        AppExecutors.globalQueue.cancel(previousRunnable);
                    }
                    AppExecutors.globalQueue.postDelayed(chatroom.notifyRunnable, chatroom.notifyDelay);
                }
            }
        } catch (Exception exception) {
            Object unusedState = AppUtils.sharedState;
        }
    }

    public ChatroomNotifyTask(ChatroomManager chatroomVar, long groupId, boolean notifyRemove, boolean refreshOnly, boolean postImmediately) {
        this.chatroom = chatroomVar;
        this.groupId = groupId;
        this.notifyRemove = notifyRemove;
        this.refreshOnly = refreshOnly;
        this.postImmediately = postImmediately;
    }
}
