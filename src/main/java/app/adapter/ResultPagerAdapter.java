package app.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.ui.NewsDetailFragment;
import project.controller.R;
import project.controller.main_app.MainApplication;
import com.bumptech.glide.Glide;

/**
 * Pager over six parallel lists indexed by page position. getCount uses ids, so every other
 * list needs at least as many entries.
 */
public class ResultPagerAdapter extends PagerAdapter
{
    public final ArrayList<String> contents;
    public ArrayList<Integer> ids;
    public ArrayList<String> titles;
    public ArrayList<String> commentsCounts;
    public ArrayList<String> likesCounts;
    public ArrayList<String> imageUrls;

    public  ResultPagerAdapter(ArrayList<Integer> ids, ArrayList<String> titles, ArrayList<String> likesCounts, ArrayList<String> commentsCounts, ArrayList<String> imageUrls, ArrayList<String> contents)
    {
        this.ids = ids;
        this.titles = titles;
        this.commentsCounts = commentsCounts;
        this.likesCounts = likesCounts;
        this.imageUrls = imageUrls;
        this.contents = contents;

    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // View does not override equals, so this is an identity check against the page returned by
        // instantiateItem.
        return view.equals(object);
    }

    // Returns the number of images
    @Override
    public int getCount()
    {
        return ids.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        // Inflating the page layout and looking up its views
        View result = MainApplication.layoutInflater.inflate(R.layout.item_news_slide,null);
        TextView titleView = result.findViewById(R.id.txtASlidTitle);
        TextView commentsView = result.findViewById(R.id.txtASlidComentCunt);
        TextView likesView = result.findViewById(R.id.txtASlidLikeCunt);
        ImageView imageView = result.findViewById(R.id.imgASliderNews);
        ViewGroup rootLayout = result.findViewById(R.id.lytASlidernewsRoot);

        titleView.setText(this.titles.get(position));
        Log.i("testredfd", this.titles.get(position));
        Log.i("testredfd", this.titles.get(position));
        likesView.setText(this.likesCounts.get(position));
        commentsView.setText(this.commentsCounts.get(position));


        imageView.setImageResource(this.ids.get(position));

        Glide.with(MainApplication.appContext).load(this.imageUrls.get(position)).into(imageView);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainApplication.showInterstitialAd();
                // Every selectedNews field is written before the fragment is shown. position is the
                // one captured when this page was built.
                MainApplication.selectedNews.id = ResultPagerAdapter.this.ids.get(position);
                MainApplication.selectedNews.title = ResultPagerAdapter.this.titles.get(position);
                MainApplication.selectedNews.imageUrl = ResultPagerAdapter.this.imageUrls.get(position);
                // parseInt throws NumberFormatException unless the string is a plain integer.
                // "245" works, but "4:05" or "1,200" do not, so likesCounts and commentsCounts must hold
                // digits only.
                MainApplication.selectedNews.likesCount = Integer.parseInt(ResultPagerAdapter.this.likesCounts.get(position));
                MainApplication.selectedNews.commentsCount = Integer.parseInt(ResultPagerAdapter.this.commentsCounts.get(position));
                MainApplication.selectedNews.content = ResultPagerAdapter.this.contents.get(position);
                Log.i("selected00", "a:" + MainApplication.newsIndex);
                MainApplication.showFragmentInTab(R.id.frame_container_home3, new NewsDetailFragment());

            }
        });
        // Inflated with a null parent, so the page is attached here, and layout_* attributes on
        // the layout's root are not applied.
        container.addView(result);
        return result;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page view
        container.removeView((View) object);

    }

}
