package unnamed;

public class ArrayElementProvider extends ArrayHolder.ArrayHolderBase {

    public ArrayElementProvider(ArrayHolder arrayholder) {
        arrayholder.super(null);
        source = arrayholder;
    }

    @Override
    public Object get(int i) {
        ArrayHolder arrayholder = source;
        return arrayholder.elements[i];
    }

    public final ArrayHolder source;
}
