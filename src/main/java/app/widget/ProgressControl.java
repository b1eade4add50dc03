package app.widget;

/**
 * Receives an int progress value and can be reset.
 */
public interface ProgressControl {
	public void setProgress(int p1);
	public void reset();
}
