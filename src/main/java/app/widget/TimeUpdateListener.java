/*
 * Declares one callback, onTimeUpdate, that takes three ints and returns nothing.
 */
package app.widget;

public interface TimeUpdateListener {
	public void onTimeUpdate(int p1, int p2, int p3);
	
}
