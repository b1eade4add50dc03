package app.widget;

/**
 * Receives an int progress value and can be reset.
 */
public interface ProgressControl {
	public void setPlayIcon(int p1);
	public void reset();
}
