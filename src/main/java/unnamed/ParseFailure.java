/*
 * Checked IOException subtype that carries only an optional detail message.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class ParseFailure extends IOException {

  public ParseFailure(@Nullable String detailMessage) {
    super(detailMessage);
  }
}
