/*
 * Pages TrackInfo cards in a ViewPager, each card showing a title, an artist and an image. It also
 * exposes each card's CardView and the base elevation through CardSource. instantiateItem inflates
 * a card, binds the item at that position, attaches an ItemCardClickListener and records the
 * CardView in cardViews at the same index. destroyItem removes the view and clears that slot to
 * null. items and cardViews run in parallel: cardViews needs a slot for each item before pages are
 * built, because set only replaces existing entries.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.TrackInfo;
import app.widget.CardSource;
import project.controller.R;
import project.controller.main_app.MainApplication;
import com.bumptech.glide.Glide;

/**
 * Same card pager as ItemCardPagerAdapter, but over TrackInfo with title and artist. Clicks go to
 * ItemCardClickListener, which reads items and hands them over reversed.
 */
public class FeedCardPagerAdapter extends PagerAdapter implements CardSource
{

    public List<TrackInfo> items;

    /**
     * Indexed by page position. getCardAt returns null for a page whose slot destroyItem has
     * cleared.
     */
    public List<CardView> cardViews;
    /**
     * Stays 0 until the first card is built, then holds that card's elevation for every later
     * card.
     */
    public float baseElevation;

    /**
     * These four fields hold only the views of the most recently instantiated page. Each click
     * listener carries its own position and does not read them.
     */
    public TextView titleView;
        public TextView nameView;
        public ImageView imageView;
        public ViewGroup cardContainer;

    /**
     * Set to false by ItemCardClickListener just before it hands items over reversed.
     */
    public boolean reversed;

    public FeedCardPagerAdapter() {
        Log.i("position0001", "const");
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

        // The card is inflated unattached and then added once with addView, because ViewPager
        // expects instantiateItem to add the page to the container itself.
        View wrapperLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_slider_card, container, false);

        container.addView(wrapperLayout);
        final TrackInfo item = items.get(position);
        Log.i("position000", ""+ position);
        titleView = wrapperLayout.findViewById(R.id.txtASMusicName);
        nameView = wrapperLayout.findViewById(R.id.txtASSingerName);
        imageView = wrapperLayout.findViewById(R.id.imgASslider);
        cardContainer = wrapperLayout.findViewById(R.id.cardHslider);

        titleView.setText(item.name);
        nameView.setText(item.singerName);

        Glide.with(MainApplication.appContext).load(item.imageUrl).into(imageView);

        cardContainer.setOnClickListener(new ItemCardClickListener(this, position));

        CardView cardView = wrapperLayout.findViewById(R.id.cardHslider);

        // 0 means no card has been measured yet. Example: a layout elevation of 4 sets
        // baseElevation to 4, and every card's maximum elevation becomes 32.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }

        // The card may rise up to eight times its base elevation
        cardView.setMaxCardElevation(baseElevation * 8);

        // set throws IndexOutOfBoundsException unless cardViews already has an entry at this
        // position. The constructor leaves the list empty, so code that fills items must grow
        // cardViews to the same length.
        cardViews.set(position, cardView);

        return wrapperLayout;

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot becomes null rather than being removed, so the indexes of the other pages stay
        // aligned with items.
        cardViews.set(position, null);
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so comparing references
        // is enough.
        return view == object;
    }


}
