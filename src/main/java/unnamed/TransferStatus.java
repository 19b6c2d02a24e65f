package unnamed;

/**
 * Why a download task ended. Listeners branch on the ordinal, so the order is fixed.
 */
public enum TransferStatus {
    COMPLETED,
    ERROR,
    CANCELED,
    FILE_BUSY,
    SAME_TASK_BUSY,
    PRE_ALLOCATE_FAILED
}
