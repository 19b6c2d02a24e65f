package unnamed;

/** Source of the directory the Lottie network cache writes into; ContextHolder is the one in use. */
public interface CacheProvider {
}
