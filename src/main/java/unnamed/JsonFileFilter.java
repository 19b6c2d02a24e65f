/*
 * Filename filter that accepts names ending in ".json", case-sensitive, ignoring the directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class JsonFileFilter implements FilenameFilter {
  @Override
  public boolean accept(File dir, String name) {
    return name.endsWith(".json");
  }
}
