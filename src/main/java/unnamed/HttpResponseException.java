/*
 * Checked exception that carries an HttpURLConnection along with its message for the code that
 * catches it.
 */
package unnamed;

import java.net.HttpURLConnection;

public class HttpResponseException extends Exception {

    public HttpURLConnection connection;

    public HttpResponseException(String message, HttpURLConnection connection) {
        super(message);
        this.connection = connection;
    }
}
