package app.widget;

/**
 * Receives the play button's icon (a drawable id) and can be reset.
 */
public interface ProgressControl {
	public void setPlayIcon(int resId);
	public void reset();
}
