/*
 * AutoValue type that pairs a nullable Integer code with a value of type T and a Priority meta
 * field.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ResultHolder<T> {

    @Nullable
    public abstract Integer getCode();

    public abstract T getValue();

    public abstract Priority getMeta();

}
