package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

/**
 * Sends an abuse report for the dialog option chosen by the user.
 */
public final class AbuseReportClickListener implements DialogInterface.OnClickListener {
    public final int accountId;
    public final String entityData;
    public final String entityType;
    public final String groupId;

    public AbuseReportClickListener(String entityData2, String entityType2, String groupId2, int accountId2) {
        this.entityData = entityData2;
        this.entityType = entityType2;
        this.groupId = groupId2;
        this.accountId = accountId2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HashMap<String, String> params = new HashMap<>();
        // The dialog position picks the section id, so the dialog items must line up with
        // REPORT_IDS. A position past the end of that array throws.
        params.put("abuse_section_id", AbuseReportHelper.REPORT_IDS[i]);
        params.put("entity_data", this.entityData);
        params.put("entity_type", this.entityType);
        // group_id is sent only for messages, compared case-insensitively.
        if ("message".equalsIgnoreCase(this.entityType)) {
            params.put("group_id", this.groupId);
        }
        new HttpRequest(this.accountId).sendRequest(AbuseReportHelper.ABUSE_REPORTS_URL, 1, params, new ReportResponseListener());
        // The dialog is dismissed right away, without waiting for the request to finish.
        dialogInterface.dismiss();
    }
}
