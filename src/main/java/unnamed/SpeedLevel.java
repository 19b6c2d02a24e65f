/*
 * Three speed levels, each with a float multiplier: half, normal and one-and-a-half.
 */
package unnamed;

public enum SpeedLevel {
    LOW(0.5f),
    NORMAL(1f),
    HIGH(1.5f);

    private final float multiplier;

    SpeedLevel(float multiplier) {
        this.multiplier = multiplier;
    }

    public float getMultiplier() {
        return multiplier;
    }
}
