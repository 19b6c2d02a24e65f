package unnamed;

/**
 * What a TextViewHost calls back through; setListener hands it in.
 */
public interface TextListener {
}
