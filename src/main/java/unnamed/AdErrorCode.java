package unnamed;

/**
 * Why a mediated ad request failed.
 */
public enum AdErrorCode {
    INVALID_REQUEST,
    NO_FILL,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
