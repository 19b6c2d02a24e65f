package unnamed;

/** The response LoadCallback receives on success. */
public class LoadResponse {
}
