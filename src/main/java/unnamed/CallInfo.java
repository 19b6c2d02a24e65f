/*
 * Holds the state of one call and turns it into a JSON string. The constructor fills every public
 * field, and the fields stay writable afterwards. toJson writes the flags, ids and time on every
 * call. It writes the number and name fields only when they are non-empty.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallInfo
{
    public boolean isConnected;
    public boolean isInComingCall;
    public String callFromNumber;
    public String callToNumber;
    public long peerId;
    public int currentUserId;
    public String callerName;
    public boolean isVideoCall;
    public boolean isOpenedAsChild;
    public long pointTime;

    public CallInfo(final boolean isConnected, final boolean isInComingCall, final String callFromNumber, final String callToNumber, final long peerId, final int currentUserId, final String callerName, final boolean isVideoCall, final boolean isOpenedAsChild, final long pointTime)
    {
        this.isConnected = isConnected;
        this.isInComingCall = isInComingCall;
        this.callFromNumber = callFromNumber;
        this.callToNumber = callToNumber;
        this.peerId = peerId;
        this.currentUserId = currentUserId;
        this.callerName = callerName;
        this.isVideoCall = isVideoCall;
        this.isOpenedAsChild = isOpenedAsChild;
        this.pointTime = pointTime;
    }

    /**
     * Builds a fresh JSONObject on each call, so later changes to the fields show up in the next
     * result.
     */
    public String toJson()
    {
        final JSONObject json = new JSONObject();
        try
        {
            // The connected flag is written under the key "callisConnected", not "isConnected", so
            // readers must use that key.
            json.put("callisConnected", this.isConnected);
            json.put("isInComingCall", this.isInComingCall);
            json.put("pointTime", this.pointTime);

            // Null or empty numbers and names are left out entirely rather than written as empty
            // values, so readers must treat them as optional keys.
            if (!TextUtils.isEmpty(callFromNumber))
                json.put("callFromNumber", callFromNumber);
            if (!TextUtils.isEmpty(callToNumber))
                json.put("callToNumber", this.callToNumber);
            // The peer id goes under the key "to".
            json.put("to", this.peerId);
            json.put("currentUserId", this.currentUserId);
            if(!TextUtils.isEmpty(callerName))
                json.put("callerName", this.callerName);
            json.put("isVideoCall", this.isVideoCall);
            json.put("isOpenedAsChild", this.isOpenedAsChild);

            return json.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return "";
        }
    }
}
