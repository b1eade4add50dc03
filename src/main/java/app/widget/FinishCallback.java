/*
 * Declares one no-argument callback, onFinish, that returns nothing.
 */
package app.widget;

public interface FinishCallback {
	public void onFinish();
}
