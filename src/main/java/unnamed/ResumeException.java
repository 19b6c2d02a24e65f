/*
 * IOException for a failed resume; its message includes the response info's string form.
 */
package unnamed;

import java.io.IOException;

public class ResumeException extends IOException {
  public ResumeException(ResponseInfo info) {
    super("Resume failed because of " + info);
  }
}
