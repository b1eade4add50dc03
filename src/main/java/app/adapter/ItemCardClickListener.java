package app.adapter;

import android.util.Log;
import android.view.View;

import java.util.Collections;

import app.ui.PlayerFragment;
import project.controller.R;
import project.controller.main_app.MainApplication;

public class ItemCardClickListener implements View.OnClickListener {

    public final FeedCardPagerAdapter adapter;
    public final int position;

    public ItemCardClickListener(FeedCardPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        MainApplication.showInterstitialAd();
        // resumePlayback stays false for three seconds after the click, until the posted runnable sets
        // it back.
        MainApplication.resumePlayback = false;
        MainApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainApplication.resumePlayback = true;
            }
            // 3000 milliseconds = 3 seconds
        }, 3000);
        MainApplication.isRefreshing = true;
        // reversedPosition is where the clicked item lands after the reversal below. For example,
        // 5 items and position 1 give lastIndex 4 and reversedPosition 3.
        int lastIndex = adapter.items.size() - 1;
        Log.i("position0001", "n " + lastIndex);
        int reversedPosition = lastIndex - position;
        Log.i("position0001", "m " + reversedPosition);
        MainApplication.currentTrackIndex = position;

        // Taken before the reversal, so it is the item that was actually clicked.
        MainApplication.currentTrack = adapter.items.get(position);

        if (MainApplication.playQueue!=null){
            MainApplication.playQueue.clear();
        }
        // Collections.reverse below works on playQueue, so the adapter's own items keep their
        // order.
        adapter.reversed = false;

        // The list is handed over in reverse order
        MainApplication.playQueue.addAll(adapter.items);
        Collections.reverse(MainApplication.playQueue);

        Log.i("position0001", "vv " + position);
        MainApplication.showFragmentInTab(R.id.frame_container_home2, new PlayerFragment());

        // Position counted from the end, matching the reversed list
        MainApplication.currentTrackIndex = reversedPosition;

    }
}
