/*
 * Declares no members, so implementing it adds no methods or behaviour.
 */
package unnamed;

public interface SearchViewHolder2 {
}
