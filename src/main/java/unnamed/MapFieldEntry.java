/*
 * Holds one map entry's key and value together with a Definition that records the protobuf wire
 * types for key and value. The static size helper uses those wire types to measure an entry.
 */
package unnamed;

import com.google.protobuf.WireFormat;

public class MapFieldEntry<K, V>
{
    public final Definition<K, V> entry;
    public final K key;
    public final V value;
    
    public MapFieldEntry(final WireFormat.FieldType keyMeta, final K key, final WireFormat.FieldType valueMeta, final V value) {
        this.entry = new Definition<K, V>(keyMeta, key, valueMeta, value);
        this.key = key;
        this.value = value;
    }
    
    /**
     * The size is the key measured as field 1 plus the value measured as field 2, the field
     * numbers protobuf uses for map entries. The k and v passed in are measured, not the key and
     * value stored in the definition.
     */
    public static <K, V> int computeEntrySize(final Definition<K, V> definition, final K k, final V v) {
        return FieldSet.computeElementSize(definition.keyMeta, 1, k) + FieldSet.computeElementSize(definition.valueMeta, 2, v);
    }
    
    public static class Definition<K, V>
    {
        public final WireFormat.FieldType keyMeta;
        public final K key;
        public final WireFormat.FieldType valueMeta;
        public final V value;
        
        public Definition(final WireFormat.FieldType keyMeta, final K key, final WireFormat.FieldType valueMeta, final V value) {
            this.keyMeta = keyMeta;
            this.key = key;
            this.valueMeta = valueMeta;
            this.value = value;
        }
    }
}
