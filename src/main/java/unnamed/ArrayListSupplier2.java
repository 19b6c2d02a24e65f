package unnamed;

import java.util.ArrayList;

public class ArrayListSupplier2 implements Provider {

    public ArrayListSupplier2(ConstructorFactory factory) {
    }

    @Override
    public Object get() {
        return new ArrayList<>();
    }
}
