/*
 * Holds a media viewer fragment behind the client listener interface and adds no behaviour of its
 * own.
 */
package unnamed;

public final class ClientListenerAdapter implements ClientListener {
  public final MediaViewerFragment client;

  public ClientListenerAdapter(MediaViewerFragment mediaViewerFragment) {
    this.client = mediaViewerFragment;
  }
}
