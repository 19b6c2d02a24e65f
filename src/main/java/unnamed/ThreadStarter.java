/*
 * Runnable that, when run, starts a new thread executing RtmpWorker with the owner's current URL
 * and stores that thread on the owner.
 */
package unnamed;

public class ThreadStarter implements Runnable {

    public final RtmpPublisher owner;

    public ThreadStarter(RtmpPublisher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RtmpPublisher instance = this.owner;
        String url = instance.url;
        (instance.thread = new Thread(new RtmpWorker(instance, url))).start();
    }
}
