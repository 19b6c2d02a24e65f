package unnamed;

/**
 * Holds horizontal and vertical scale, 1 by default; toString gives e.g. "2.0x1.5".
 */
public class ScaleFactor
{
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public ScaleFactor()
        {}

    public ScaleFactor(final float scaleX, final float scaleY)
    {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString()
        { return String.valueOf(this.scaleX) + "x" + this.scaleY; }
}
