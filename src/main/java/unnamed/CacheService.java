package unnamed;

/**
 * Default file access used by image readers that look for cached thumbnail files.
 */
public class CacheService {
}
