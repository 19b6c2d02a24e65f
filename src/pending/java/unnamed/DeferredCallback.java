package unnamed;

/**
 * Starts playback of the request's cell with its thumbnail only when run, so posting this delays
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
    request.cell.startPlayback(request.thumbnail);
  }
}
