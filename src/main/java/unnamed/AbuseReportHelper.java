/*
 * Presents a list of abuse-report reasons, read from one string array through LocaleHelper, either
 * as a bottom sheet or as an AlertDialog. The item clicks go to a listener built from the account
 * id, title, url and referrer. The sheet or dialog that was shown last is kept in a static field.
 * Both paths show nothing when the array is empty. Any exception while building or showing is
 * printed and then swallowed.
 */
package unnamed;

import android.content.Context;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.gallery_picker.actionbar.BottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AbuseReportHelper {

    /**
     * Public and static, so they outlive the call that showed them. Each is set just before show()
     * and is never reset to null here.
     */
    public static BottomSheet currentSheet = null;
    public static AlertDialog currentDialog = null;
    public static final String ABUSE_REPORTS_URL = StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/abuseReports.json");
    public static final String[] REPORT_IDS = {"5a9270275f4f8b1beac5577a", "5a92702f5f4f8b1beac5577b", "5a9270375f4f8b1beac5577c", "5a92703d5f4f8b1beac5577d", "5a9270435f4f8b1beac5577e", "5a9270545f4f8b1beac5577f", "5a92705b5f4f8b1beac55780", "5a92707c5f4f8b1beac55782"};

    /**
     * Shows the report reasons in a bottom sheet, or in a dialog when
     * {@link AppUtils#isTablet()} returns false.
     */
    public static void showReportSheet(int accountId, Context context, String title, String url, String referrer) {
        String[] reasons = LocaleHelper.getStringArray(2130903041);
        List<String> rslt = Arrays.asList(reasons);
        // On a non-tablet device the dialog path is taken without checking the list here.
        // showReportDialog repeats the empty check itself.
        if (!AppUtils.isTablet()) {
            showReportDialog(accountId, context, title, url, referrer);
        } else if (!rslt.isEmpty()) {
            try {
                ArrayList<String> actions = new ArrayList<>();
                actions.add(LocaleHelper.getString(2131821647));
                actions.add(LocaleHelper.getString(2131822078));
                BottomSheet dialog = new BottomSheet(context, false);
                AbuseReportClickListener listener = new AbuseReportClickListener(url, title, referrer, accountId);
                dialog.items = rslt;
                dialog.itemClickListener = listener;
                // Stored before show(), so if show() throws, the field still points at this sheet.
                // If the sheet constructor or the listener constructor throws, the field keeps its
                // old value.
                currentSheet = dialog;
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as the sheet path but with an AlertDialog. showReportSheet also calls it on
     * non-tablets.
     */
    public static void showReportDialog(int accountId, Context context, String title, String url, String referrer) {
        String[] reasons = LocaleHelper.getStringArray(2130903041);
        List<String> rslt = Arrays.asList(reasons);
        if (!rslt.isEmpty()) {
            try {
                AlertDialog dialogDisplay = new AlertDialog(context, 0);
                ReportDialogClickListener listener = new ReportDialogClickListener(title, url, referrer, accountId);
                dialogDisplay.items = rslt;
                dialogDisplay.clickListener = listener;
                currentDialog = dialogDisplay;
                dialogDisplay.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
