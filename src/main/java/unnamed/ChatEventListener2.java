/*
 * Callback contract for item inserts and changes at a position, plus title, seek, state and stop
 * events.
 */
package unnamed;

public interface ChatEventListener2 {
    void onItemInserted(Object item, int location);

    void onItemChanged(Object item, int location);

    void onTitleChanged(String title);

    void onStop2();

    void onSeek(long time);

    void onStateChanged(int state);

}
