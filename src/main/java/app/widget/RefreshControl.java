package app.widget;

/**
 * Told whether the soft keyboard is open, each time that changes.
 */
public interface RefreshControl {
	public void setKeyboardOpen(boolean open);
	
}
