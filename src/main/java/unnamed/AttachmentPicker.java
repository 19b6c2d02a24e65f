/*
 * Serializable picker entry with an icon, a title, a selection flag and two item lists. addFolder
 * marks the entry selected and appends a file URI for each entry of a masks asset folder, printing
 * and swallowing any failure.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttachmentPicker implements Serializable {
    public Drawable icon;
    public List<Object> pendingItems = new ArrayList();
    public boolean selected;
    public List<Object> selectedUris = new ArrayList();
    public String title;

    public AttachmentPicker addFolder(String path) {
        this.selected = true;
        try {
            AssetUtils assetUtils = AssetUtils.getInstance();
            assetUtils.getClass();
            Preconditions2.checkParameterNotNull(path, "path");
            // If listFiles returns null for a missing or unreadable folder, the loop throws; the
            // catch below handles it, and any URIs added before a failure stay in the list.
            for (File file : assetUtils.getAssetFile(AssetUtils.AssetType.Masks, path).listFiles()) {
                this.selectedUris.add(Uri.fromFile(file));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
