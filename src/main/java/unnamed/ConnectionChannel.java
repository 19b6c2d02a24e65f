package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Defines the methods of a communication channel.
 */
public interface ConnectionChannel {


  /**
   * Open and establish communication channel.
   */
  public void start() throws IOException, ClientException;

  /**
   * Close communication channel.
   */
  public void stop() throws IOException;

  /**
   * Get the input stream
   *
   * @return input stream
   */
  public InputStream openInputStream() throws IOException;

  /**
   * Get the output stream.
   *
   * @return output stream.
   */
  public OutputStream openOutputStream() throws IOException;

  /**
   * Get connection address.
   *
   * @return Channel address.
   */
  String getAddress();
}
