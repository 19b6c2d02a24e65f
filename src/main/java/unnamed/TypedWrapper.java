package unnamed;

import unnamed.BaseTypes.GenericBase;

/**
 * Adds no members; all behavior comes from GenericBase with the value type V.
 */
public final class TypedWrapper<V> extends GenericBase<V> {}
