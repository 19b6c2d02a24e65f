/*
 * Computes a string form of a value through the subclass's computeValue and memoizes it per
 * formatter mode in a three-slot String array held by a SoftReference, so the garbage collector
 * may drop the cache and resolve then rebuilds it. toString always resolves with
 * TypeNameFormatter.SIMPLE.
 */
package unnamed;

import java.lang.ref.SoftReference;

public abstract class CachedStringResolver implements Signature {
  /**
   * Static, so one failed cache allocation in any instance turns caching off for every instance.
   */
  public static boolean cachingEnabled = true;
  
  public int index = -1;
  
  public String label;
  
  public String displayName;
  
  public Class type;
  
  public ClassLoader classLoader = null;
  
  public interface Cache {}
  
  public static final class CacheHolder implements Cache {
    public SoftReference values;
    
    public CacheHolder() {
      String[] arrayOfString = new String[3];
      this.values = new SoftReference<String[]>(arrayOfString);
    }
  }
  
  public Cache cache;
  
  public CachedStringResolver(int index, String label, Class type) {
    this.index = index;
    this.label = label;
    this.type = type;
  }
  
  public final String toString() {
    return resolve(TypeNameFormatter.SIMPLE);
  }
  
  public String resolve(TypeNameFormatter formatter) {
    String value = null;
    if (cachingEnabled) {
      if (this.cache == null)
        try {
          this.cache = new CacheHolder();
        } catch (Throwable e) {
          cachingEnabled = false;
        }  
      else {
        // formatter.mode indexes the array directly, so it must be 0, 1 or 2.
        String[] values = (String[]) ((CacheHolder)this.cache).values.get();
        if (values != null)
          value = values[formatter.mode];
      }
    } 
    if (value == null)
      value = computeValue(formatter); 
    if (cachingEnabled) {
      // the cached array may have been cleared by the garbage collector
      CacheHolder holder = (CacheHolder)this.cache;
      String[] values = (String[]) holder.values.get();
      if (values == null) {
        values = new String[3];
        holder.values = new SoftReference<String[]>(values);
      }
      // Stores into this mode's slot; the other two slots keep earlier results until the array is
      // collected.
      values[formatter.mode] = value;
    }
    return value;
  }
  
  public abstract String computeValue(TypeNameFormatter paramTypeNameFormatter);
}
