/*
 * Pages ItemDetails cards in a ViewPager. Each card shows one name in the accent color and an
 * image, and the title line of the shared card layout is hidden. instantiateItem binds the item at
 * a position, attaches a SpecClickListener with this adapter and that position, and stores the
 * CardView in cardViews. destroyItem removes the page and clears its slot to null.
 * getBaseElevation and getCardAt serve the CardSource interface. cardViews must hold a slot for
 * each item before any page is built.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.ItemDetails;
import app.widget.CardSource;
import project.controller.R;
import project.controller.main_app.MainApplication;
import com.bumptech.glide.Glide;

public class ItemCardPagerAdapter extends PagerAdapter implements CardSource {

    public List<CardView> cardViews;
    /**
     * getCount follows this list, so cardViews must always be at least as long.
     */
    public List<ItemDetails> items;
    /**
     * Stays 0 until the first card is built, then keeps that card's elevation for all later cards.
     */
    public float baseElevation;

    /**
     * These fields hold only the views of the page instantiated last.
     */
    public TextView titleView;
    public TextView nameView;
    public ImageView imageView;
    public ViewGroup cardContainer;

    public ItemCardPagerAdapter() {
        items = new ArrayList<>();
        cardViews = new ArrayList<>();
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CardView getCardAt(int position) {
        return cardViews.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View wrapperLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_slider_card, container, false);

        container.addView(wrapperLayout);
        final ItemDetails item = items.get(position);
        titleView = wrapperLayout.findViewById(R.id.txtASMusicName);
        nameView = wrapperLayout.findViewById(R.id.txtASSingerName);
        imageView = wrapperLayout.findViewById(R.id.imgASslider);
        cardContainer = wrapperLayout.findViewById(R.id.cardHslider);
        // The name goes into the layout's singer-name view. The title view is set to GONE, so it
        // takes no space in the card.
        nameView.setText(item.name);
        nameView.setTextColor(MainApplication.appContext.getResources().getColor(R.color.accent));
        titleView.setVisibility(View.GONE);

        Glide.with(MainApplication.appContext).load(item.imageUrl).into(imageView);

        cardContainer.setOnClickListener(new SpecClickListener(this, position));

        CardView cardView = wrapperLayout.findViewById(R.id.cardHslider);



        // Example: a base elevation of 2 gives every card a maximum elevation of 16.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }

        // The card may rise up to eight times its base elevation
        cardView.setMaxCardElevation(baseElevation * 8);

        // set needs an existing entry at this position, or it throws IndexOutOfBoundsException.
        cardViews.set(position, cardView);

        return wrapperLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Nulling the slot keeps the other positions aligned, and callers of getCardAt must handle
        // the null it then returns.
        cardViews.set(position, null);
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
