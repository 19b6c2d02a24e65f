package unnamed;

/**
 * Pairs an int value with a flag.
 */
public class IntBoolHolder {
    public boolean flag;
    public int value;

    public IntBoolHolder(int i, boolean z) {
        this.value = i;
        this.flag = z;
    }
}
