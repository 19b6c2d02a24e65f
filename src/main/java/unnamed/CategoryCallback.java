package unnamed;

/** The selection page's callback: the group info screen that takes the picked category. */
public final class CategoryCallback implements SelectionPage.Callback {
    public final EditGroupInfoFragment fragment;

    public CategoryCallback(EditGroupInfoFragment fragment) {
        this.fragment = fragment;
    }
}
