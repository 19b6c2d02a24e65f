/*
 * Removes a download task later, but only if it is still current. The generation captured at
 * scheduling must equal the owner's current generation, and the owner's map must still hold this
 * exact task instance under its key. Otherwise the run does nothing.
 */
package unnamed;

public class DeferredRemoval implements Runnable {

    public DeferredRemoval(DownloadManager3 owner, DownloadManager3.Task2 task, int myTaskId) {
        this.owner = owner;
        this.item = task;
        this.generation = myTaskId;
    }

    public final DownloadManager3 owner;
    public final DownloadManager3.Task2 item;
    public final int generation;

    @Override
    public void run() {
        DownloadManager3 owner = this.owner;
        DownloadManager3.Task2 task = this.item;
        final int taskId = this.generation;
        boolean currentTransaction = false;
        if (taskId == owner.currentGeneration && task == owner.tasks.get(task.key)) {
            currentTransaction = true;
        }
        if (currentTransaction) {
            owner.removeTask(task);
        }
    }

}
