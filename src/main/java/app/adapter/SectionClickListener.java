package app.adapter;

import android.util.Log;
import android.view.View;

import app.ui.PlayerFragment;
import app.ui.SingerFragment;
import project.controller.R;
import project.controller.main_app.MainApplication;

public class SectionClickListener implements View.OnClickListener {
    /**
     * Holds the view holder, not the adapter. The adapter is reached through getListAdapter.
     */
    public final SectionListAdapter.SectionViewHolder holder;
    public final int position;

    public SectionClickListener(SectionListAdapter.SectionViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        MainApplication.showInterstitialAd();

        MainApplication.showInterstitialAd();

        if (PlayerFragment.volumePanel != null)
            PlayerFragment.volumePanel.setVisibility(View.GONE);

        // resumePlayback stays false for three seconds after the click.
        MainApplication.resumePlayback = false;
        MainApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainApplication.resumePlayback = true;
            }
            // 3000 milliseconds = 3 seconds
        }, 3000);

        if (MainApplication.currentFragment.getClass() == SingerFragment.class) {
            // Pushes the id of the clicked row's track.
            MainApplication.playedTrackIds.add(holder.getListAdapter().items.get(position).id);
            Log.i("addtolist85", "=" + MainApplication.singerId);
        }
        if (MainApplication.mediaPlayer.isPlaying()) {
            MainApplication.mediaPlayer.stop();
        }
        try {
            // Assigned before the lookup, so currentTrackIndex keeps the new position even when get
            // throws.
            MainApplication.currentTrackIndex = position;
            Log.w("position0001", "s " + position);
            MainApplication.currentTrack = holder.getListAdapter().items.get(MainApplication.currentTrackIndex);
        } catch (IndexOutOfBoundsException e) {
            // Position no longer in the list; keep the previous track
        }

        // Unlike TrackClickListener, this needs playerScreen already set. When it is null, the
        // stack is rebuilt and a new PlayerFragment is shown even on the player screen.
        if (MainApplication.playerScreen != null && MainApplication.currentFragment.getClass() == PlayerFragment.class) {
            // Already on the player screen: refresh it in place
            Log.i("gtcl090", MainApplication.currentFragment.getClass().getSimpleName());

            ((PlayerFragment) MainApplication.playerScreen).animateList();

        } else {

            if (MainApplication.playQueue != null) {
                MainApplication.playQueue.clear();
                Log.i("clier", MainApplication.playQueue.toString());

                Log.i("clier", MainApplication.currentFragment.getClass().getSimpleName());
            }
            MainApplication.playQueue.addAll(holder.getListAdapter().items);

            MainApplication.showFragmentInTab(R.id.frame_container_home2, new PlayerFragment());
        }

    }
}
