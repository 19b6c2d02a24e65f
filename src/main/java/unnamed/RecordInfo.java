/*
 * Plain record of an id, a type and a deadline; the constructors leave isPinned false and drop the
 * remaining parameters.
 */
package unnamed;

public class RecordInfo {
    public Long deadline = -1L;
    public boolean isPinned = false;
    public long mId;
    public int recordType;

    public RecordInfo(long time, int recordType, boolean isPinned, long timeZone, String phone, Long deadline) {
        this.mId = time;
        this.recordType = recordType;
        this.deadline = deadline;
    }

    /**
     * deadline keeps its -1 default here.
     */
    public RecordInfo(long time, int recordType, boolean isPinned, long j, String name) {
        this.mId = time;
        this.recordType = recordType;
    }
}
