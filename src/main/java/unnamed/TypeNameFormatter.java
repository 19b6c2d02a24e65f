/*
 * Formats Java class names for display. It can drop the package name, always turns '$' into '.',
 * and joins lists of parameter types with commas. The static block builds three preset instances
 * with different flags and mode numbers. Of those flags, the methods here read only simpleNames.
 */
package unnamed;

public class TypeNameFormatter {
    public boolean simpleNames = true;
    public boolean qualified   = true;
    public boolean arrayNames  = false;
    public boolean verbose     = false;

    public static TypeNameFormatter DEFAULT;
    public static TypeNameFormatter SIMPLE;
    public static TypeNameFormatter QUALIFIED;

    public int mode;

    static {
        // DEFAULT and SIMPLE both strip packages, with modes 0 and 1. QUALIFIED keeps full names
        // and sets arrayNames, with mode 2.
        TypeNameFormatter.DEFAULT = new TypeNameFormatter();
        TypeNameFormatter.SIMPLE = new TypeNameFormatter();
        TypeNameFormatter.QUALIFIED = new TypeNameFormatter();

        // populate
        TypeNameFormatter.DEFAULT.simpleNames = true;
        TypeNameFormatter.DEFAULT.qualified = false;
        TypeNameFormatter.DEFAULT.arrayNames = false;
        TypeNameFormatter.DEFAULT.verbose = true;
        TypeNameFormatter.DEFAULT.mode = 0;

        TypeNameFormatter.SIMPLE.simpleNames = true;
        TypeNameFormatter.SIMPLE.qualified = true;
        TypeNameFormatter.SIMPLE.arrayNames = false;
        TypeNameFormatter.SIMPLE.verbose = false;
        TypeNameFormatter.SIMPLE.mode = 1;

        TypeNameFormatter.QUALIFIED.simpleNames = false;
        TypeNameFormatter.QUALIFIED.qualified = true;
        TypeNameFormatter.QUALIFIED.arrayNames = true;
        TypeNameFormatter.QUALIFIED.verbose = false;
        TypeNameFormatter.QUALIFIED.mode = 2;
    }

    /**
     * Uses this instance's simpleNames flag. For example, {String.class, int[].class} gives
     * "String, int[]". An empty array appends nothing, and a null element throws on getName.
     */
    public void appendParameterTypes(StringBuffer sb, Class[] types) {
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.formatTypeName(types[i],types[i].getName(),this.simpleNames));
        }
    }

    /**
     * A null type gives "ANONYMOUS". Arrays recurse on their component type and ignore the name
     * passed in, adding one "[]" per dimension.
     */
    public String formatTypeName(Class type, String name, boolean simpleName) {
        if (type == null) {
            return "ANONYMOUS";
        } else if (type.isArray()) {
            Class compType = type.getComponentType();
            return (new StringBuffer(this.formatTypeName(compType,compType.getName(),simpleName))).append("[]").toString();
        }
        // For example, java.util.Map$Entry becomes "Map.Entry" when simpleName is true and
        // "java.util.Map.Entry" when it is false.
        if (simpleName) {
            int indexOfPeriod = name.lastIndexOf('.');
            if (indexOfPeriod != -1) {
                name = name.substring(indexOfPeriod + 1);
            }
            return name.replace('$', '.');
        } else {
            return name.replace('$', '.');
        }
    }

}
