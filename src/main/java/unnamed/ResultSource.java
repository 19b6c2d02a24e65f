package unnamed;

/** Holds the latest result a task hands on when it runs. */
public class ResultSource {
    public Object result;
}
