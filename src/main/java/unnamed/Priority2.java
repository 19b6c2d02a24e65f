package unnamed;

/**
 * Four priority levels; declaration order gives ordinals 0 for IMMEDIATE through 3 for LOW.
 */
public enum Priority2 {

    IMMEDIATE,

    HIGH,

    NORMAL,

    LOW,
}
