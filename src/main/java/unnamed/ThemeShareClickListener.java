/*
 * Shares the theme selected in the picker. The theme is resolved to a file: one with neither path
 * nor asset name is written out from the current color map, an asset theme comes from
 * ensureAssetFile, and any other uses its path. The file is copied into the Sent themes directory
 * and offered through a chooser. On Android 7 and later it goes as a FileProvider content URI;
 * before that, or if the provider fails, it goes as a file URI.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

// Click listener that shares the current theme
public final class ThemeShareClickListener implements View.OnClickListener {
    public final ThemePickerFragment owner;

    @Override
    public final void onClick(View v2) {
        File defTheme;
        ThemePickerFragment themePickerFragment = this.owner;
        // get current theme's file
        if (ThemeColors.themes.get(themePickerFragment.initialPosition).path == null && ThemeColors.themes.get(themePickerFragment.initialPosition).assetName == null) {
            StringBuilder buffer = new StringBuilder();
            for (Map.Entry<String, Integer> entry : ThemeColors.colors.entrySet()) {
                buffer.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
            }
            defTheme = new File(ThemeColors.getThemesDirectory(), "default_theme.gtheme");
            FileOutputStream hindiTranslationFile = null;
            try {
                hindiTranslationFile = new FileOutputStream(defTheme);
                // getBytes uses the platform default charset. A write failure is only printed, and
                // the copy below still runs on whatever was written.
                hindiTranslationFile.write(buffer.toString().getBytes());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                try {
                    if (hindiTranslationFile != null) {
                        hindiTranslationFile.close();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (ThemeColors.themes.get(themePickerFragment.initialPosition).assetName != null) {
            defTheme = ThemeColors.ensureAssetFile(ThemeColors.themes.get(themePickerFragment.initialPosition).assetName);
        } else {
            String filePath = ThemeColors.themes.get(themePickerFragment.initialPosition).path;
            defTheme = new File(filePath);
        }
        // The copy keeps the source file name, in a directory named by the themes directory path
        // with Sent appended.
        File target = new File(ThemeColors.getThemesDirectory() + "Sent", defTheme.getName());
        try {
            // If the copy fails, nothing is shared.
            if (!AppUtils.copyFile(defTheme, target)) return;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/txt");
            // Android 7 and later reject file URIs passed to other apps, so a provider URI with a
            // read grant is used there, with a file URI as the fallback if the provider throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(target));
            } else {
                try {
                    Uri uri = FileProvider.getUriForFile(themePickerFragment.activity, "im.medad.messenger.provider", target);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(target));
                }
            }
            // The chooser title comes from a string resource, and the result returns under request
            // code 500.
            themePickerFragment.startActivityForResult(Intent.createChooser(shareIntent, LocaleHelper.getString(2131822027)), 500);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ThemeShareClickListener(ThemePickerFragment themePickerFragment) {
        this.owner = themePickerFragment;
    }
}
