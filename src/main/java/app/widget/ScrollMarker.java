/*
 * Declares an empty interface with no methods, so implementing it adds none.
 */
package app.widget;

public interface ScrollMarker {
	
}
