/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package observers;

public interface Observer {}
