package unnamed;

/**
 * Loads the cell's image into the request's thumbnail only when run, so posting this delays
 * the start.
 */
public final class DeferredCallback implements Runnable {
  public final VideoCellHelper request;

  public DeferredCallback(VideoCellHelper request) {
    this.request = request;
  }

  @Override
  public final void run() {
    VideoCellHelper request = this.request;
    request.cell.refreshImage(request.thumbnail);
  }
}
