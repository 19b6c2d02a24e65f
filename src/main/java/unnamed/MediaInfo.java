package unnamed;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

public class MediaInfo {
    public String url;
    public String type;
    public String name;
    public int simSlot;

    public int sentFlag;

    public long size;
    public long startTime;
    public long duration;
    public long endTime;

    public String phone;
    /**
     * Returns simSlot when sentFlag matches the account's user id, otherwise sentFlag itself.
     */
    public int getSimSlotFor(int accountId) {
        return matchesSim(accountId) ? simSlot : sentFlag;
    }
    public boolean matchesSim(int accountId) {
        return AccountSession.getInstance(accountId).getUserId()== sentFlag;
    }
    public boolean hasUrl() {
        return simSlot > 0 && sentFlag == 0 && !TextUtils.isEmpty(url);
    }

    /** Whether the peer's entry is a deleted one: ContactsController keeps deleted entries under negative ids. */
    public boolean isDeleted() {
        return simSlot < 0 || sentFlag < 0;
    }

    /** Whether the call's peer is on the selected account's block list. */
    public boolean isBlocked() {
        int accountId = AccountSession.getSelectedAccountIndex();
        return ChatBlacklist.getInstance(accountId).blacklist.contains(getSimSlotFor(accountId));
    }

    /** A call log holds only calls: no row of it is a section header. */
    public boolean isHeader() {
        return false;
    }

    /** A call log holds only calls: no row of it is a divider. */
    public boolean isDivider() {
        return false;
    }

    public boolean isVideo() {
        return "video".equalsIgnoreCase(type);
    }
    /**
     * A phone contact has no times, slot or flag set and carries a phone number in global format.
     */
    public boolean isPhoneContact() {
        return startTime == 0 && endTime == 0 && simSlot == 0 && sentFlag == 0 && !TextUtils.isEmpty(phone)&& PhoneNumberUtils.isGlobalPhoneNumber(phone);
    }
}
