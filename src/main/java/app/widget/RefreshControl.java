package app.widget;

/**
 * Switches the refreshing state on or off.
 */
public interface RefreshControl {
	public void setRefreshing(boolean p1);
	
}
