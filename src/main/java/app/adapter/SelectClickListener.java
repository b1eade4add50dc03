/*
 * Opens a news item. On click it calls showInterstitialAd twice, then makes the MediaListAdapter
 * item at the stored position the shared MainApplication.selectedNews, then shows a
 * NewsDetailFragment in frame_container_home3. Because the list item itself is stored, later edits
 * to selectedNews also change that item in the adapter's list.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import app.ui.NewsDetailFragment;
import project.controller.R;
import project.controller.main_app.MainApplication;

public class SelectClickListener implements View.OnClickListener {
    public final MediaListAdapter adapter;
    public final int position;

    public SelectClickListener(MediaListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }



    @Override
    public void onClick(View v)
    {
        MainApplication.showInterstitialAd();
        MainApplication.showInterstitialAd();

        // Replaces selectedNews with the list item itself, whereas ResultPagerAdapter fills in the
        // fields of the existing object.
        MainApplication.selectedNews = adapter.items.get(this.position);

        // newsIndex is only logged here and is not changed.
        Log.i("selected00", "a:" + MainApplication.newsIndex);
        MainApplication.showFragmentInTab(R.id.frame_container_home3, new NewsDetailFragment());


    }
}
