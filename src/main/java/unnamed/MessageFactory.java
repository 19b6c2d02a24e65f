package unnamed;

/** Makes a new mutable message of the prototype's type. */
public interface MessageFactory {
    Object newInstance(Object prototype);
}
