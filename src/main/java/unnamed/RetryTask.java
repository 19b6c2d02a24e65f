package unnamed;

/**
 * Requests sent on a tap (RetryRequestClickListener): each of urls is fetched, then message shows.
 */
public class RetryTask {
    public String[] urls = new String[0];
    public String message;
}
