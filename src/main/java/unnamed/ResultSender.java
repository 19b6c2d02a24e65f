/*
 * Callback contract that delivers one datatransport Event carrying a T.
 */
package unnamed;

import com.google.android.datatransport.Event;

public interface ResultSender<T> {
   void send(Event<T> result);
}
