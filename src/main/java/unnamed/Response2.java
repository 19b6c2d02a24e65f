package unnamed;

/** The response LoadCallback receives on success. */
public class Response2 {
}
