package unnamed;

public class HttpRequest<T> {
}
