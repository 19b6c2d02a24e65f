package unnamed;

public class ThreadStarter implements Runnable {

    public final RtmpConnection owner;

    public ThreadStarter(RtmpConnection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RtmpConnection instance = this.owner;
        // Each run starts another thread for the connection's current url and stores it on the
        // connection.
        String url = instance.url;
        (instance.thread = new Thread(new RtmpWorker(instance, url))).start();
    }
}
