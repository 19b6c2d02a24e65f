package unnamed;

public class LayerKeys {

    /**
     * Key names this reader accepts for this object, in index order.
     */
    public static JsonTokenReader.JsonOptions keyNames = JsonTokenReader.JsonOptions.of("nm", "ind", "ks", "hd");
}
