/*
 * Process-wide singleton, reached through Companion.getInstance, that supplies chat wallpapers and
 * stores the chosen one in preferences. createDefaultWallpaper copies the bundled bg0.jpg asset
 * into the Assets storage folder when needed and describes it as a ChannelLink. loadWallpapers
 * returns ten entries, bg0 to bg9, once the wallpaper pack is downloaded, or only that default
 * otherwise. getWallpaperAt fills the in-memory list on first use and serves links by index, while
 * the chosen path and type live under the WALLPAPER_PATH and WALLPAPER_TYPE keys.
 */
package unnamed;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperManager {
    /**
     * volatile so a thread that reads a non-null instance also sees it fully constructed, which
     * the double-checked lookup in getInstance relies on.
     */
    public static volatile WallpaperManager instance;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public ArrayList<ChannelLink> wallpapers;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        public final WallpaperManager getInstance() {
            WallpaperManager result = WallpaperManager.instance;
            if (result == null) {
                // The second read under the lock stops two threads that both saw null from each
                // building a manager; only the first one creates it.
                synchronized (this) {
                    result = WallpaperManager.instance;
                    if (result == null) {
                        result = new WallpaperManager();
                        WallpaperManager.instance = result;
                    }
                }
            }
            return result;
        }
    }

    public WallpaperManager() {
        ArrayList<ChannelLink> arrayList = new ArrayList<>();
        this.wallpapers = arrayList;
    }

    public final ChannelLink createDefaultWallpaper() {
        ChannelLink wallpaper = new ChannelLink();
        wallpaper.setOrder("0");
        wallpaper.setName("bg0");
        wallpaper.setType("typeDefaultWallpaper");
        // mkdir creates only the last directory level, so the storage folder must already exist
        // for the Assets directory to be made.
        String assetsPath = StringHelpers.appendTwo(new StringBuilder(), SmsApp.storageFolderPath, "Assets");
        Object log = AppUtils.LOG;
        File dir = new File(assetsPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(assetsPath, "bg0.jpg");
        long length;
        try {
            InputStream open = SmsApp.appContext.getAssets().open("wallpapers/bg0.jpg");
            // The stream's available() count is used as the asset's size; any failure leaves the
            // size at 0, which the check below treats as unknown.
            length = open.available();
            open.close();
        } catch (Exception e) {
            e.printStackTrace();
            length = 0;
        }
        // Copy the bundled wallpaper when it is missing or its size differs from the asset
        if (!file.exists() || (length != 0 && file.length() != length)) {
            try {
                // A createNewFile failure is only printed, and the copy below still runs.
                file.createNewFile();
            } catch (IOException e2) {
                e2.printStackTrace();
                e2.printStackTrace();
            }
            InputStream inputStream = null;
            try {
                inputStream = SmsApp.appContext.getAssets().open("wallpapers/bg0.jpg");
                AppUtils.copyToFile(inputStream, file);
            } catch (Exception e3) {
                e3.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
        }
        Intrinsics.checkNotNullExpressionValue(file, "Helper.copyAssetFileToSt…Folder_Assets, \"bg0.jpg\")");
        // The link is always the target file path, whether or not the copy above succeeded.
        wallpaper.setLink(file.getPath());
        return wallpaper;
    }

    public final ArrayList<ChannelLink> loadWallpapers() {
        ArrayList<ChannelLink> arrayList = new ArrayList<>();
        if (AssetUtils.getInstance().isWallpapersDownloaded()) {
            // i runs from 0 through 9 inclusive, giving ten entries bg0 to bg9, each with an order
            // equal to i.
            for (int i = 0; i <= 9; i++) {
                ChannelLink wallpaper = new ChannelLink();
                wallpaper.setOrder(String.valueOf(i));
                wallpaper.setName("bg" + i);
                wallpaper.setType("typeDefaultWallpaper");
                File wallpaperFile = AssetUtils.getInstance().getAssetFile(AssetUtils.AssetType.Wallpapers, "bg" + i + ".jpg");
                // A missing asset file leaves that entry's link null rather than dropping the
                // entry, so list positions stay matched to bg0 through bg9.
                wallpaper.setLink(wallpaperFile != null ? wallpaperFile.getPath() : null);
                arrayList.add(wallpaper);
            }
        } else {
            arrayList.add(createDefaultWallpaper());
        }
        return arrayList;
    }

    public final String getWallpaperAt(int index) {
        String link;
        synchronized (this) {
            // Loading happens under the lock, so concurrent first callers fill the list once; once
            // filled, it is not reloaded.
            if (this.wallpapers.isEmpty()) {
                wallpapers.addAll(loadWallpapers());
            }
            // Out-of-range indexes return an empty string; e.g. if only the default was loaded,
            // the size is 1, so index 0 gives its path and index 1 gives "".
            if (index < 0) {
                link = "";
            } else if (index >= wallpapers.size()) {
                link = "";
            } else {
                link = wallpapers.get(index).getLink();
            }
        }
        return link;
    }

    public final String getWallpaperPath() {
        // The default argument is built before the lookup, so each call runs
        // createDefaultWallpaper and may copy the asset even when a path is already saved.
        String string = PrefsManager.getInstance().getString("WALLPAPER_PATH", createDefaultWallpaper().getLink());
        Intrinsics.checkNotNullExpressionValue(string, "PrefHandler.getInstance(…tDefaultWallpaper().link)");
        return string;
    }

    /**
     * Resets both keys to the default wallpaper, building it once per key.
     */
    public final void saveWallpaperPrefs() {
        PrefsManager.getInstance().put("WALLPAPER_PATH", createDefaultWallpaper().getLink());
        PrefsManager.getInstance().put("WALLPAPER_TYPE", createDefaultWallpaper().getType());
    }

    public final void setWallpaper(String path, String type) {
        // A null path or type throws before anything is written, so neither key is changed by a
        // null argument.
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(type, "type");
        PrefsManager.getInstance().put("WALLPAPER_PATH", path);
        PrefsManager.getInstance().put("WALLPAPER_TYPE", type);
    }
}
