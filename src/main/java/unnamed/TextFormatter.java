/*
 * Turns a float value into display text, and implementations must never return null.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface TextFormatter {

    @NonNull
    String formatValue(float value);
}
