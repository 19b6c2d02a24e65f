package unnamed;

/** The category list's listener: the selection page whose list was tapped. */
public final class CategoryClickHandler implements CategoryAdapter.CategoryListener {
    public final SelectionPage page;

    public CategoryClickHandler(SelectionPage page) {
        this.page = page;
    }
}
