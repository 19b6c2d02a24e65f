/*
 * Carries one pushed command, made of an action string with a value and a data string, and when
 * run hands it to the matching PushCommandHandler method. Connection-status and unrecognised
 * actions do nothing. Any exception thrown while handling, including from a null action, is
 * caught, so the runnable never fails.
 */
package unnamed;

public final class ServiceActionTask implements Runnable {

    public final PushCommandHandler handler;
    public final String value;
    public final String data;
    public final String action;

    @Override
    public final void run() {
        final PushCommandHandler handler = this.handler;
        final String value = this.value;
        final String data = this.data;
        final String action = this.action;

        try {
            switch (action) {
                case "com.pelbenix.messenger.task.action.UNKNOWN":
                    handler.dispatch(value, data);
                    break;
                case "com.pelbenix.messenger.task.action.USERNAME":
                    handler.handleTitleUpdate(value, data);
                    break;
                case "com.pelbenix.messenger.task.action.AVATAR":
                    handler.handleAvatarUpdate(value, data);
                    break;
                case "com.pelbenix.messenger.task.action.DESC":
                    handler.handleStatusText(value, data);
                    break;
                case "com.pelbenix.messenger.task.action.NICKNAME":
                    handler.handleContactUpdate(value, data);
                    break;
                case "com.pelbenix.messenger.task.action.CONNECTIONSTATUS":
                    break;
                case "com.pelbenix.messenger.task.action.APPLICATIONSTATUS":
                    handler.handleOnlineStatus(value, data);
                    break;
                case "com.pelbenix.messenger.task.action.CHANNELMEMBERCOUNT":
                    // the number sits between the first and the second slash of data
                    int size = data.indexOf("/") + 1;
                    int index = data.indexOf("/", size);
                    // For data "a/250/b", size is 2, index is 5 and maxCount parses "250"; without
                    // a second slash, index is -1 and substring throws, which the catch absorbs.
                    int maxCount = Integer.parseInt(data.substring(size, index));
                    // value holds the current member count and must parse as an int, otherwise
                    // handling stops in the catch.
                    int memberCount = Integer.parseInt(value);
                    ChatroomManager.getInstance(handler.accountId).setMemberCount(maxCount, memberCount);
                    break;
                case "com.pelbenix.messenger.task.action.ERROR":
                    handler.handleErrorResponse(value);
                    break;
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Stores the arguments as given; nothing is checked until run.
     */
    public ServiceActionTask(PushCommandHandler handler, String value, String data, String action) {
        this.handler = handler;
        this.value = value;
        this.data = data;
        this.action = action;
    }
}
