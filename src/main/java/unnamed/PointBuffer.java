/*
 * Direct, native-ordered buffer for stroke points, each stored as five floats (x, y, width and two
 * velocity values), that is 20 bytes a point. Alongside the buffer it keeps per-stroke stamp
 * fields. reset creates or clears the buffer, addPoint writes one point at the current position or
 * at a given index, and advance counts points. grow swaps in an empty buffer of double capacity
 * without copying, so points written before it are gone.
 */
package unnamed;

import android.graphics.PointF;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PointBuffer {
    public int count;
    public ByteBuffer buffer;
    public float lastWidth;
    public float startX;
    public float startY;
    public float velocityX;
    public float velocityY;
    public double timestamp;
    public int capacity;
    /** The stroke being stamped: its stamp size, spacing (density), alpha, fixed angle and scale. */
    public float baseSize;
    public float density;
    public float alpha;
    public float angle;
    public float scale;

    public boolean addPoint(PointF p, float width, float velocity, float velocityY, int startIndex) {
        // When the index is at or past capacity, or the buffer is full, the point is not written:
        // the buffer grows and false is returned.
        if ((startIndex != -1 && startIndex >= capacity) || buffer.position() == buffer.limit()) {
            grow();
            return false;
        } else {
            // An index of -1 appends at the current position; any other index seeks to index*20
            // bytes, so index 3 writes bytes 60 to 79.
            if (startIndex != -1) {
                ((Buffer) buffer).position(startIndex * 5 * Float.SIZE / 8);
            }

            buffer.putFloat(p.x);
            buffer.putFloat(p.y);
            buffer.putFloat(width);
            buffer.putFloat(velocity);
            buffer.putFloat(velocityY);
            return true;
        }
    }


    /**
     * Only the count changes here; the buffer is grown first if the new total passes capacity or
     * no buffer exists yet.
     */
    public void advance(int count) {
        int wantedSize = this.count + count;
        if (wantedSize > capacity || buffer == null) {
            grow();
        }
        this.count = wantedSize;
    }

    public void reset() {
        count = 0;
        if (buffer == null) {
            capacity = 256;
            // 256 points * 5 floats * 32 bits / 8 = 5120 bytes; native byte order matches what
            // native code reading the direct buffer expects.
            buffer = ByteBuffer.allocateDirect(capacity * 5 * Float.SIZE / Byte.SIZE);
            buffer.order(ByteOrder.nativeOrder());
            ((Buffer) buffer).position(0);
        } else {
            ((Buffer) buffer).clear();
        }

    }

    public float readFloat() {
        return buffer.getFloat();
    }

    public void grow() {
        if (buffer != null) {
            buffer = null;
        }

        // Capacity doubles, with 256 as the floor when it starts at 0; 256 becomes 512, which
        // allocates 10240 bytes.
        capacity = Math.max(capacity * 2, 256);
        buffer = ByteBuffer.allocateDirect(capacity * 5 * Float.SIZE / Byte.SIZE);
        buffer.order(ByteOrder.nativeOrder());
        ((Buffer) buffer).position(0);
    }
}
