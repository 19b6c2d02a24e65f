/*
 * Adapts MapField objects to MapFieldOperations for protobuf map fields by casting the untyped
 * arguments, merging maps, freezing them and computing their wire size. Mutability is only the
 * isMutable flag: toImmutable clears it in place and returns the same object, and isImmutable
 * reads it back.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.util.Map;
import java.util.Set;

public class MapFieldSchema implements MapFieldOperations {
   public MapFieldSchema() {
   }

   @Override
   public Object mergeMap(Object destination, Object source) {
      MapField mergedMap = (MapField)destination;
      MapField sourceMap = (MapField)source;
      // An empty source returns the destination as it is; otherwise a frozen destination is first
      // replaced by its mutableCopy, so putAll runs on that result, and the result is what gets
      // returned.
      if(!sourceMap.isEmpty()) {
         if(!mergedMap.isMutable) {
            mergedMap = mergedMap.mutableCopy();
         }

         mergedMap.ensureMutable();
         if(!sourceMap.isEmpty()) {
            mergedMap.putAll(sourceMap);
         }
      }

      return mergedMap;
   }

   @Override
   public MapFieldEntry.Definition<?, ?> forMapMetadata(Object defaultEntry) {
      return ((MapFieldEntry)defaultEntry).entry;
   }

   @Override
   public Map<?, ?> forMapData(Object mapField) {
      return (MapField)mapField;
   }

   @Override
   public Object toImmutable(Object mapField) {
      ((MapField)mapField).isMutable = false;
      return mapField;
   }

   @Override
   public Map<?, ?> asMutableMap(Object mapField) {
      return (MapField)mapField;
   }

   @Override
   public Object newMapEntry(Object defaultEntry) {
      // defaultEntry is ignored; every call returns a fresh mutableCopy of MapField.EMPTY.
      return MapField.EMPTY.mutableCopy();
   }

   @Override
   public int getSerializedSizeMap(int fieldNumber, Object mapField, Object defaultEntry) {
      MapField map = (MapField)mapField;
      MapFieldEntry entryDefault = (MapFieldEntry)defaultEntry;
      int size = 0;
      if(!map.isEmpty()) {
         // Each entry costs its tag size, plus the varint size of the entry length, plus the entry
         // length; e.g. field 5 (1-byte tag) with a 7-byte entry adds 1 + 1 + 7 = 9. An empty map
         // yields 0.
         for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            int tagSize = CodedOutputStream.computeTagSize(fieldNumber);
            size += CodedOutputStream.computeUInt32SizeNoTag(MapFieldEntry.computeEntrySize(entryDefault.entry, key, value)) + MapFieldEntry.computeEntrySize(entryDefault.entry, key, value) + tagSize;
         }
      }

      return size;
   }

   @Override
   public boolean isImmutable(Object mapField) {
      return !((MapField)mapField).isMutable;
   }
}
