/*
 * AutoValue value type holding an optional ClientInfo and an optional Platform; each Platform
 * constant keeps an integer code.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PushTokenInfo {

    public enum Platform {
        UNKNOWN(0),
        ANDROID_FIREBASE(23);
        
        private final int value;

        Platform(int value) {
            this.value = value;
        }
    }

    @Nullable
    public abstract ClientInfo getProvider();

    @Nullable
    public abstract Platform getPlatform();
}
