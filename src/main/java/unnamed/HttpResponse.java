/*
 * Wraps an HttpURLConnection so that it can be closed with try-with-resources, where closing
 * disconnects it. getErrorMessage returns null for a 2xx status. Otherwise it builds a message
 * from the URL, the status code and the body that readErrorStream reads from the error stream.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class HttpResponse implements Closeable {

  @NonNull public final HttpURLConnection connection;

  public HttpResponse(@NonNull HttpURLConnection connection) {
    this.connection = connection;
  }

  @Override
  public void close() {
    connection.disconnect();
  }

  /** @return A string containing the error detail, or null if there isn't one. */
  @Nullable
  public String getErrorMessage() {
    boolean noError;
    try {
      // Integer division keeps the hundreds digit, so 204 gives 2 and counts as success, while 404
      // gives 4. An IOException while reading the status is treated as a failure.
      noError = connection.getResponseCode() / 100 == 2;
    } catch (IOException e) {
      noError = false;
    }
    try {
      // The failure branch reads the status code again. If that read or the error-stream read
      // throws, the catch below returns the exception's message instead.
      return noError
          ? null
          : "Unable to fetch "
          + connection.getURL()
          + ". Failed with "
          + connection.getResponseCode()
          + "\n"
          + readErrorStream(connection);
    }catch (IOException e){
      LogUtil.logError("get error failed ",e);
      return e.getMessage();
    }
  }

  public final String readErrorStream(HttpURLConnection connection) throws IOException {
    // A missing error stream yields an empty body, so the message then ends right after the status
    // line's newline.
    if (connection.getErrorStream() == null) {
      return "";
    }
    BufferedReader errorReader =
        new BufferedReader(new InputStreamReader(connection.getErrorStream()));
    StringBuilder errorMessageBuilder = new StringBuilder();
    String line;
    try {
      // A newline is appended after every line, so a non-empty body always ends with a newline.
      while ((line = errorReader.readLine()) != null) {
        errorMessageBuilder.append(line);
        errorMessageBuilder.append('\n');
      }
    } finally {
      // Failures on close are swallowed so that the text already read is still returned.
      try {
        errorReader.close();
      } catch (Exception ignored) {
      }
    }
    return errorMessageBuilder.toString();
  }
}
