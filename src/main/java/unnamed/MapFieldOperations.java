/*
 * Operations for creating, merging, sizing and freezing map-typed fields without knowing the
 * concrete map class. Map values and default entries pass as Object.
 */
package unnamed;

import java.util.Map;

public interface MapFieldOperations {
  Object mergeMap(Object destMap, Object srcMap);

  MapFieldEntry.Definition<?, ?> forMapMetadata(Object defaultEntry);

  Map<?, ?> asMutableMap(Object mapObject);

  Object toImmutable(Object mapObject);

  Map<?, ?> forMapData(Object mapObject);

  Object newMapEntry(Object defaultEntry);

  int getSerializedSizeMap(int fieldNumber, Object mapObject, Object defaultEntry);

  boolean isImmutable(Object mapObject);
}
