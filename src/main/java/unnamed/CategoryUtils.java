package unnamed;

/** Lookups in the service categories stored under CATEGORY_SERVICE. */
public final class CategoryUtils {
    private CategoryUtils() {
    }

    /** The stored category with this id, or null. */
    public static ServiceCategory findCategory(String id) {
        for (ServiceCategory category : ActionDialog.categories()) {
            if (category != null && id != null && id.equals(category.getId())) {
                return category;
            }
        }
        return null;
    }
}
