/*
 * Adapts the App Center crash listener: each ErrorReport is wrapped in a CrashReport, the subclass
 * supplies attachments, and each becomes a binary ErrorAttachmentLog from its content, file name
 * and content type.
 */
package unnamed;

import com.microsoft.appcenter.crashes.AbstractCrashesListener;
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import com.microsoft.appcenter.crashes.model.ErrorReport;

import java.util.ArrayList;
import java.util.List;

public abstract class ErrorAttachmentProvider extends AbstractCrashesListener {

    public abstract Iterable<ErrorAttachment> getAttachments(CrashReport report);

    @Override
    public Iterable<ErrorAttachmentLog> getErrorAttachments(ErrorReport report) {
        List<ErrorAttachmentLog> logs = new ArrayList<>();
        for (ErrorAttachment attachment : getAttachments(new CrashReport(report))) {
            // Null entries are skipped; an empty iterable gives an empty list.
            if (attachment != null) {
                logs.add(ErrorAttachmentLog.attachmentWithBinary(attachment.content, attachment.fileName, attachment.contentType));
            }
        }
        return logs;
    }
}
