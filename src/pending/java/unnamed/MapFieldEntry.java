package unnamed;

/**
 * Holds one map entry as a key/value pair with the wire types used to size and encode it.
 */
public class MapFieldEntry<K, V>
{
    public final Definition<K, V> entry;
    public final K key;
    public final V value;
    
    public MapFieldEntry(final WireFieldType keyMeta, final K key, final WireFieldType valueMeta, final V value) {
        this.entry = new Definition<K, V>(keyMeta, key, valueMeta, value);
        this.key = key;
        this.value = value;
    }
    
    public static <K, V> int computeEntrySize(final Definition<K, V> definition, final K k, final V v) {
        // The key is sized as field number 1 and the value as field number 2 of the entry.
        return ExtensionSet.computeElementSize(definition.keyMeta, 1, k) + ExtensionSet.computeElementSize(definition.valueMeta, 2, v);
    }
    
    public static class Definition<K, V>
    {
        public final WireFieldType keyMeta;
        public final K key;
        public final WireFieldType valueMeta;
        public final V value;
        
        public Definition(final WireFieldType keyMeta, final K key, final WireFieldType valueMeta, final V value) {
            this.keyMeta = keyMeta;
            this.key = key;
            this.valueMeta = valueMeta;
            this.value = value;
        }
    }
}
