/*
 * Lifecycle callbacks that a paged component receives when it is started, stopped and destroyed.
 */
package unnamed;

public interface BasePageable {

    void onStart();

    void onStop();

    void onDestroy();
}
