/*
 * Declares one no-argument callback, onComplete, that returns nothing.
 */
package app.widget;

public interface CompleteCallback {
	public void onComplete();
	
}
