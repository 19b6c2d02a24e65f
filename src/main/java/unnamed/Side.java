/*
 * Four sides, each with a fixed int code from 0 to 3 that fromInt maps back.
 */
package unnamed;

public enum Side {
    LEFT(0),
    RIGHT(1),
    TOP(2),
    BOTTOM(3);
    
    private int value;

    private Side(int v) {
        this.value = v;
    }

    public static Side fromInt(int v) {
        for (Side s : values()) {
            if (v == s.getValue()) {
                return s;
            }
        }
        // Codes outside 0 to 3, for example 7, fall back to LEFT.
        return LEFT;
    }

    public int getValue() {
        return this.value;
    }
}
