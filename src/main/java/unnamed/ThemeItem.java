package unnamed;

/**
 * One colour key of the theme editor: its row (target) and the values it may take (options; the
 * first is the key's default colour).
 */
public class ThemeItem {
    public final String key;
    public final ThemeColorEntry target;
    public final Object[] options;

    public ThemeItem(ThemeColorEntry target) {
        this.key = target.key;
        this.target = target;
        this.options = new Object[]{ThemeColors.getDefaultColor(target.key)};
    }

    /**
     * A colour becomes the row's colour and the applied colour of the key; true for the wallpaper
     * puts the default wallpaper back.
     */
    public void apply(ThemeColorEntry target, Object value) {
        if (value instanceof Integer) {
            target.color = (Integer) value;
            ThemeColors.overrideColors.put(key, (Integer) value);
        } else if (Boolean.TRUE.equals(value)) {
            ThemeColors.resetWallpaper();
        }
    }
}
