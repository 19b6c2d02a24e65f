/*
 * Wraps an App Center ErrorReport so it can travel as one object.
 */
package unnamed;

import com.microsoft.appcenter.crashes.model.ErrorReport;

public class CrashReport {
    public final ErrorReport report;

    public CrashReport(ErrorReport report) {
        this.report = report;
    }
}
