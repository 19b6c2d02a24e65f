/*
 * Handles a pick in an abuse-report dialog: the item's position selects a report section id, which
 * is posted with the stored entity details through an ApiClient built for the stored owner id.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    public final String entityType;
    public final String entityData;
    public final String groupId;
    public final int ownerId;

    public ReportDialogClickListener(String entityType, String entityData, String groupId, int ownerId) {
        this.entityType = entityType;
        this.entityData = entityData;
        this.groupId = groupId;
        this.ownerId = ownerId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String entityType = this.entityType;
        String entityData = this.entityData;
        String groupId = this.groupId;
        int ownerId = this.ownerId;

        // When offline, or when the type is exactly "comment", only a toast is shown and the
        // dialog stays open.
        if (!AppUtils.isOnline()) {
            AppUtils.showToast(2131821743);
        } else if ("comment".equals(entityType)) {
            AppUtils.showToast(2131821921);
        } else {
            HashMap<String, String> params = new HashMap<>();
            // which is the tapped item's position, so item 2 sends REPORT_IDS[2]; the array needs
            // an entry for every item.
            params.put("abuse_section_id", AbuseReportHelper.REPORT_IDS[which]);
            params.put("entity_data", entityData);
            params.put("entity_type", entityType);

            // This match ignores case, unlike the comment check, so "Message" also gets group_id.
            if ("message".equalsIgnoreCase(entityType)) {
                params.put("group_id", groupId);
            }

            ApiClient apiClient = new ApiClient(ownerId);
            apiClient.post(AbuseReportHelper.ABUSE_REPORTS_URL, 1, params, new ReportResponseListener());

            dialogInterface.dismiss();
        }
    }
}
