// Stand-in for an outside download library's breakpoint info (minified name in this tree); not served by a registry.
package unnamed;

public class sl3 {
}
