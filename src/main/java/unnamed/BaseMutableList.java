package unnamed;

import com.google.protobuf.Internal;

import java.util.AbstractList;

/** Base of the message field lists: mutable until frozen, after which every mutator throws. */
public abstract class BaseMutableList<E> extends AbstractList<E> implements Internal.ProtobufList<E> {
    public boolean isMutable = true;

    public void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void makeImmutable() {
        isMutable = false;
    }

    @Override
    public boolean isModifiable() {
        return isMutable;
    }
}
