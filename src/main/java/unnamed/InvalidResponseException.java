/*
 * IOException for a response code that cannot be handled, with the code and the current offset in
 * its message.
 */
package unnamed;

import java.io.IOException;

public class InvalidResponseException extends IOException {
  public InvalidResponseException(int responseCode, long offset) {
    super("Response code can't handled on internal " + responseCode + " with current offset " + offset);
  }
}
