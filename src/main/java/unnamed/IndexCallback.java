package unnamed;

/**
 * Callback that receives an index.
 */
public interface IndexCallback {
    /**
     * @param index The index.
     */
    void onIndexSelected(int index);
}
