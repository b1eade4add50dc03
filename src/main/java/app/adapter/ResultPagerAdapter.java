package app.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.ui.NewsDetailFragment;
import project.controller.main_app.MainApplication;
import com.bumptech.glide.Glide;

/**
 * Pager over six parallel lists indexed by page position. getCount uses imageIds, so every other
 * list needs at least as many entries.
 */
public class ResultPagerAdapter extends PagerAdapter
{
    public final ArrayList<String> videoIds;
    public ArrayList<Integer> imageIds;
    public ArrayList<String> titles;
    public ArrayList<String> views;
    public ArrayList<String> durations;
    public ArrayList<String> imageUrls;

    public  ResultPagerAdapter(ArrayList<Integer> imageIdList, ArrayList<String> title, ArrayList<String> duration, ArrayList<String> views, ArrayList<String> imageUrlList, ArrayList<String> videoIdList)
    {
        this.imageIds = imageIdList;
        this.titles = title;
        this.views = views;
        this.durations = duration;
        this.imageUrls = imageUrlList;
        this.videoIds = videoIdList;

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
        return imageIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        // Inflating the page layout and looking up its views
        View result = MainApplication.layoutInflater.inflate(2131427375,null);
        TextView t1 = (TextView) result.findViewById(2131231456);
        TextView t2 = (TextView) result.findViewById(2131231454);
        TextView t22 = (TextView) result.findViewById(2131231455);
        ImageView iv = (ImageView) result.findViewById(2131230963);
        ViewGroup fl = (ViewGroup) result.findViewById(2131231086);

        t1.setText(this.titles.get(position));
        Log.i("testredfd", this.titles.get(position));
        Log.i("testredfd", this.titles.get(position));
        t22.setText(this.durations.get(position));
        t2.setText(this.views.get(position));


        iv.setImageResource(this.imageIds.get(position));

        Glide.with(MainApplication.appContext).load(this.imageUrls.get(position)).into(iv);

        fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainApplication.showInterstitialAd();
                // Every selectedNews field is written before the fragment is shown. position is the
                // one captured when this page was built.
                MainApplication.selectedNews.id = ResultPagerAdapter.this.imageIds.get(position);
                MainApplication.selectedNews.title = ResultPagerAdapter.this.titles.get(position);
                MainApplication.selectedNews.imageUrl = ResultPagerAdapter.this.imageUrls.get(position);
                // parseInt throws NumberFormatException unless the string is a plain integer.
                // "245" works, but "4:05" or "1,200" do not, so durations and views must hold
                // digits only.
                MainApplication.selectedNews.likesCount = Integer.parseInt(ResultPagerAdapter.this.durations.get(position));
                MainApplication.selectedNews.commentsCount = Integer.parseInt(ResultPagerAdapter.this.views.get(position));
                MainApplication.selectedNews.content = ResultPagerAdapter.this.videoIds.get(position);
                Log.i("selected00", "a:" + MainApplication.selectedTabIndex);
                MainApplication.showFragmentInTab(2131230925, new NewsDetailFragment());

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
