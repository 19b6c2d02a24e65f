/*
 * Marker interface that adds no members to RequestListener.
 */
package unnamed;

public interface BaseListener extends RequestListener {}
