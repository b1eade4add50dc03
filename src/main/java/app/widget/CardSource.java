package app.widget;

import androidx.cardview.widget.CardView;

/**
 * Supplies cards by index, along with a count and a float ratio.
 */
public interface CardSource {
	public float getRatio();
	public CardView getCardAt(int p1);
	public int getCount();
}
