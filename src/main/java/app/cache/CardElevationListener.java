package app.cache;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.widget.CardSource;

/**
 * Page transformer of the home slider: the card in the middle is raised to its full shadow
 * (eight times the cards' base elevation) and full size; cards to the sides sink back to the
 * base elevation and shrink a little.
 */
public class CardElevationListener implements ViewPager.PageTransformer {
    private static final float SIDE_SCALE = 0.9f;

    public final ViewPager viewPager;
    public final CardSource cards;

    public CardElevationListener(ViewPager viewPager, CardSource cards) {
        this.viewPager = viewPager;
        this.cards = cards;
    }

    @Override
    public void transformPage(View page, float position) {
        float nearness = 1f - Math.min(1f, Math.abs(position));
        float scale = SIDE_SCALE + (1f - SIDE_SCALE) * nearness;
        page.setScaleX(scale);
        page.setScaleY(scale);
        CardView card = findCard(page);
        float base = cards.getBaseElevation();
        if (card != null && base > 0) {
            card.setCardElevation(base + base * 7 * nearness);
        }
    }

    private static CardView findCard(View view) {
        if (view instanceof CardView) {
            return (CardView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CardView card = findCard(group.getChildAt(i));
                if (card != null) {
                    return card;
                }
            }
        }
        return null;
    }
}
