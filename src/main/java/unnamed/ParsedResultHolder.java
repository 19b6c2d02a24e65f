package unnamed;

import com.google.zxing.client.result.ParsedResult;

import java.io.Serializable;

/**
 * Carries a whole parsed scan result as the SCAN_RESULT extra in raw result mode.
 */
public final class ParsedResultHolder implements Serializable {
    public ParsedResult parsedResult;
}
