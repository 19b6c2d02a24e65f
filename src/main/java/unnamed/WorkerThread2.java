/*
 * Thread whose run calls execute() on the Worker given at construction.
 */
package unnamed;

public final class WorkerThread2 extends Thread {

    public final Worker worker;

    public WorkerThread2(Worker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.execute();
    }
}
