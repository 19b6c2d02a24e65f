/*
 * JSON null element whose instances all equal each other and share one hash code, so INSTANCE and
 * any new instance compare equal.
 */
package unnamed;

public final class JsonNullHolder extends JsonElement {
    public static final JsonNullHolder INSTANCE = new JsonNullHolder();

    @Deprecated
    public JsonNullHolder() {

    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof JsonNullHolder);
    }

    @Override
    public int hashCode() {
        return JsonNullHolder.class.hashCode();
    }
}
