// Stand-in for an outside download library's download task (minified name in this tree); not served by a registry.
package unnamed;

public class jl3 {
}
