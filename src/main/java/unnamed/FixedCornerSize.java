/*
 * Material shape corner size that ignores the shape's bounds and always reports one fixed value;
 * equality and hashing depend only on that value.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {

    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }
    @Override
    public float getCornerSize(@NonNull RectF rect) {
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize fixedCornerSize = (FixedCornerSize) obj;
        // Compares with float ==, so two NaN sizes are unequal unless both references point to the
        // same instance.
        if (this.size == fixedCornerSize.size) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gives 31 + Float.hashCode(size). For example, size 0f has Float hash 0, so the result is
        // 31.
        Object[] objArr = new Object[1];
        objArr[0] = Float.valueOf(size);
        return Arrays.hashCode(objArr);
    }

}
