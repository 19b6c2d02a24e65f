package unnamed;

public class TransformKeys {

    /**
     * Key names this reader accepts for this object, in index order.
     */
    public static JsonTokenReader.JsonOptions keyNames = JsonTokenReader.JsonOptions.of("nm", "p", "s", "hd", "d");
}
