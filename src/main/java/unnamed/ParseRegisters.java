package unnamed;

/** Values a byte-array parse hands back between its decoding steps. */
public final class ParseRegisters {
}
