package app.widget;

import androidx.cardview.widget.CardView;

/**
 * Supplies cards by index, along with a count and the cards' base elevation.
 */
public interface CardSource {
	public float getBaseElevation();
	public CardView getCardAt(int position);
	public int getCount();
}
