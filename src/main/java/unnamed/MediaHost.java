package unnamed;

/**
 * Links the picker's grid adapter back to the fragment that owns it.
 */
public final class MediaHost {
    public final MediaPickerFragment fragment;

    public MediaHost(MediaPickerFragment fragment) {
        this.fragment = fragment;
    }
}
