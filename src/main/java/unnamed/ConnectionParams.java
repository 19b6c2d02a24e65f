/*
 * AutoValue value type holding a name, a Context and two TimeProvider options; the generated
 * subclass supplies the constructor, equals, hashCode and toString.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ConnectionParams {

    @NonNull
    public abstract String getName();

    public abstract Context getContext();

    public abstract TimeProvider getFirstOption();

    public abstract TimeProvider getSecondOption();

}
