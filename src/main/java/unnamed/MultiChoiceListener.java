/*
 * Applies a multi-choice dialog's result to the host fragment. It rebuilds the subtitle from the
 * labels of the chosen indices 0 to 4, joined with the separator in index order, and hides the
 * subtitle when the result is empty. Each index is then stored through its matching
 * setWifiDownload setter in the settings for BaseFragment.accountId. The subtitle is cleared
 * first, so each call replaces the previous text rather than adding to it. Indices outside 0 to 4
 * change neither the text nor the settings.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.util.List;

public class MultiChoiceListener implements AlertDialog.OnMultiChoiceListener {

    public final MainFragment host;
    public final String separator;

    public MultiChoiceListener(final MainFragment host, final String separator) {
        this.host = host;
        this.separator = separator;
    }

    @Override
    public void onItemsSelected(final DialogInterface dialog, List<Integer> list) {
        host.binding.layout.subtitleView.setText("");
        if (list.size() > 0) {
            if (list.contains(0)) {
                // Each branch appends one label: the label alone if the subtitle is empty,
                // otherwise the current text, the separator and the label. For example, list [2,
                // 0] with separator ", " gives label0 and then "label0, label2". The order follows
                // these checks, not the list.
                host.binding.layout.subtitleView.setText(TextUtils.isEmpty(host.binding.layout.subtitleView.getText()) ? LocaleHelper.getString(2131821405) : (new StringBuilder()).append(host.binding.layout.subtitleView.getText()).append(separator).append(LocaleHelper.getString(2131821405)).toString());
            }
            if (list.contains(1)) {
                host.binding.layout.subtitleView.setText(TextUtils.isEmpty(host.binding.layout.subtitleView.getText()) ? LocaleHelper.getString(2131822143) : (new StringBuilder()).append(host.binding.layout.subtitleView.getText()).append(separator).append(LocaleHelper.getString(2131822143)).toString());
            }
            if (list.contains(2)) {
                host.binding.layout.subtitleView.setText(TextUtils.isEmpty(host.binding.layout.subtitleView.getText()) ? LocaleHelper.getString(2131820911) : (new StringBuilder()).append(host.binding.layout.subtitleView.getText()).append(separator).append(LocaleHelper.getString(2131820911)).toString());
            }
            if (list.contains(3)) {
                host.binding.layout.subtitleView.setText(TextUtils.isEmpty(host.binding.layout.subtitleView.getText()) ? LocaleHelper.getString(2131821710) : (new StringBuilder()).append(host.binding.layout.subtitleView.getText()).append(separator).append(LocaleHelper.getString(2131821710)).toString());
            }
            if (list.contains(4)) {
                host.binding.layout.subtitleView.setText(TextUtils.isEmpty(host.binding.layout.subtitleView.getText()) ? LocaleHelper.getString(2131821331) : (new StringBuilder()).append(host.binding.layout.subtitleView.getText()).append(separator).append(LocaleHelper.getString(2131821331)).toString());
            }
        }
        // The test is on the text, not the list. So a chosen label that resolves to an empty
        // string still hides the subtitle.
        if (host.binding.layout.subtitleView.getText().length() == 0) {
            host.binding.layout.subtitleView.setVisibility(View.GONE);
        } else {
            host.binding.layout.subtitleView.setVisibility(View.VISIBLE);
        }
        // Each flag is written and saved separately, on a freshly fetched instance. An index
        // missing from the list stores false, so every call writes all five flags to match the
        // whole selection.
        AccountSettings settings = AccountSettings.getInstance(BaseFragment.accountId);
        settings.settings.setWifiDownloadImage(list.contains(0));
        settings.save();
        settings = AccountSettings.getInstance(BaseFragment.accountId);
        settings.settings.setWifiDownloadVideo(list.contains(1));
        settings.save();
        settings = AccountSettings.getInstance(BaseFragment.accountId);
        settings.settings.setWifiDownloadAudio(list.contains(2));
        settings.save();
        settings = AccountSettings.getInstance(BaseFragment.accountId);
        settings.settings.setWifiDownloadMusic(list.contains(3));
        settings.save();
        settings = AccountSettings.getInstance(BaseFragment.accountId);
        settings.settings.setWifiDownloadGif(list.contains(4));
        settings.save();
    }
}
