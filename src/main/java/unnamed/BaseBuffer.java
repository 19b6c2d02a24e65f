package unnamed;

/** Base of the byte buffers that read and write little-endian values. */
public abstract class BaseBuffer {
}
