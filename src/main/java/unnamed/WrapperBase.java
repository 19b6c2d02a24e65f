package unnamed;

/** Base of BaseWrapper; carries no members. */
public class WrapperBase {
}
