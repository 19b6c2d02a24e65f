// Stand-in for an outside download library's resume cause (minified name in this tree); not served by a registry.
package unnamed;

public class xl3 {
}
