package unnamed;

/** Takes the cropped avatar from the image preview as the group's new avatar, saved with the other edits. */
public final class AvatarSaveListener implements ImagePreviewFragment.OnImageSaveListener {
    public final EditGroupInfoFragment fragment;

    public AvatarSaveListener(EditGroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void save(String path, String caption, boolean toCloud) {
        EditGroupInfoFragment f = fragment;
        f.updatedAvatarPath = path;
        f.chatroomAvatar = path;
        f.avatarChanged = true;
        f.avatarRemoved = false;
        if (f.infoRow != -1) {
            f.adapter.notifyItemChanged(f.infoRow);
        }
        f.updateMenuVisibility();
        f.getChildFragmentManager().popBackStack();
    }
}
