package unnamed;

public class Category {
    public long id;
    public String name;
    public boolean selected;
    public boolean active = true;

    public Category(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Category primary() {
        return new Category(1, "all");
    }

    public static Category secondary() {
        return new Category(2, "groups");
    }

    public static Category tertiary() {
        return new Category(3, "channels");
    }

    public static Category quaternary() {
        return new Category(4, "private");
    }
}
