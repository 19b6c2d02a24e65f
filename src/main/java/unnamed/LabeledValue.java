package unnamed;

/**
 * Represents a pair of a value and the label that corresponds to it.
 */
public class LabeledValue {

    public String label;

    /**
     * Plain int with no range check; any value, including negatives, is stored unchanged.
     */
    public int value;

    /**
     * @param label that corresponds under given value.
     * @param value as an integer.
     */
    public LabeledValue(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
