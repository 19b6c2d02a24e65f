/*
 * Runnable that defers a call to AppUtils.scheduleUpdate with the stored id and two flags, passing
 * 1 and 0L as the fixed third and fourth arguments.
 */
package unnamed;

public final class DelayedCallTask implements Runnable {

    public DelayedCallTask(int i, boolean flag, boolean flag1) {
        clientId = i;
        arg1 = flag;
        arg2 = flag1;
    }

    @Override
    public final void run() {
        int i = clientId;
        boolean flag = arg1;
        int j = 1;
        boolean flag1 = arg2;
        long l = 0L;
        AppUtils.scheduleUpdate(i, flag, j, l, flag1);
    }

    public final int clientId;
    public final boolean arg1;
    public final boolean arg2;
}
