package unnamed;

public class CategoryListEvent extends BooleanHolder2 {
    public final boolean byUser;

    public CategoryListEvent(boolean value, boolean byUser) {
        super(value);
        this.byUser = byUser;
    }
}
