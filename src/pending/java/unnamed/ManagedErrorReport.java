/*
 * Error report that adds an exception description and a list of thread entries to the JsonReport
 * fields. It writes them to JSON and reads them back, and counts both in equality and hashing.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ManagedErrorReport extends JsonReport {

    public ExceptionInfo exception;

    public List<FramedItem> threads;

    @Override
    public String getType() {
        return "managedError";
    }

    @Override
    public void toJson(JSONStringer stringer) throws JSONException {
        super.toJson(stringer);
        // The exception key is written only when the field is set, and fromJson likewise leaves
        // the field unchanged when the key is absent.
        if (exception != null) {
            stringer.key("exception").object();
            exception.toJson(stringer);
            stringer.endObject();
        }
        AmfParser.writeList(stringer, "threads", threads);
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        if (json.has("exception")) {
            JSONObject obj = json.getJSONObject("exception");
            ExceptionInfo exceptionInfo = new ExceptionInfo();
            exceptionInfo.fromJson(obj);
            exception = exceptionInfo;
        }
        // Thread entries are rebuilt through AmfParser using ThreadInfoFactory.FACTORY.
        threads = AmfParser.parseList(json, "threads", ThreadInfoFactory.FACTORY);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Requires the exact class, so a subclass instance never equals a ManagedErrorReport.
        if (object == null || ManagedErrorReport.class != object.getClass()) return false;
        if (!super.equals(object)) return false;
        ManagedErrorReport that = (ManagedErrorReport) object;
        if (exception != null ? !exception.equals(that.exception) : that.exception != null)
            return false;
        return threads != null ? threads.equals(that.threads) : that.threads == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Null fields contribute 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (exception != null ? exception.hashCode() : 0);
        result = 31 * result + (threads != null ? threads.hashCode() : 0);
        return result;
    }

}
