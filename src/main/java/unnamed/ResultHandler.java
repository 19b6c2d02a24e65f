/*
 * A callback shape that receives a TransportContext, an EventInternal and a
 * TransportScheduleCallback in one call.
 */
package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface ResultHandler {
    void onResult(TransportContext resultData, EventInternal autoValueOptions, TransportScheduleCallback resultCallback);
}
