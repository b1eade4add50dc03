package app.adapter;

import android.util.Log;
import android.view.View;

import app.ui.PlayerFragment;
import app.ui.SingerFragment;
import project.controller.R;
import project.controller.main_app.MainApplication;

public class TrackClickListener implements View.OnClickListener {
    public final TrackListAdapter adapter;
    public final int position;

    public TrackClickListener(TrackListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MainApplication.noOp();
        MainApplication.showInterstitialAd();

        if (PlayerFragment.volumePanel != null)
            PlayerFragment.volumePanel.setVisibility(View.GONE);

        // resumePlayback stays false for three seconds, until the posted runnable sets it back.
        MainApplication.resumePlayback = false;
        MainApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainApplication.resumePlayback = true;
            }
            // 3000 milliseconds = 3 seconds
        }, 3000);

        // On the singer screen this pushes the id of the clicked row's track.
        if (MainApplication.currentFragment.getClass() == SingerFragment.class) {
            MainApplication.playedTrackIds.add(adapter.tracks.get(position).id);
            Log.i("addtolist85", "=" + MainApplication.singerId);
        }
        // Playback stops before the new track is chosen.
        if (MainApplication.mediaPlayer.isPlaying()) {
            MainApplication.mediaPlayer.stop();
        }
        try {
            // currentTrackIndex is assigned before the lookup. It keeps the new position even when get
            // throws, while currentTrack keeps its earlier value.
            MainApplication.currentTrackIndex = position;
            Log.w("position0001", "s " + position);
            MainApplication.currentTrack = adapter.tracks.get(MainApplication.currentTrackIndex);
        } catch (IndexOutOfBoundsException e) {
            // Position no longer in the list; keep the previous track
        }

        Log.i("gtcl090", MainApplication.currentFragment.getClass().getSimpleName());
        if (MainApplication.currentFragment.getClass() == PlayerFragment.class) {
            // Already on the player screen: refresh it in place
            Log.i("gtcl0901", MainApplication.currentFragment.getClass().getSimpleName());

            // playerScreen is created on first use. Whatever it holds must be a PlayerFragment for
            // the cast below.
            if (MainApplication.playerScreen == null)
                MainApplication.playerScreen = new PlayerFragment();

            ((PlayerFragment) MainApplication.playerScreen).animateList();

        } else {

            Log.i("gtcl0902", MainApplication.currentFragment.getClass().getSimpleName());
            if (MainApplication.playQueue != null) {
                MainApplication.playQueue.clear();
                Log.i("clier", MainApplication.playQueue.toString());

                Log.i("clier", MainApplication.currentFragment.getClass().getSimpleName());
            }
            // Tracks go in the list's own order, unlike in ItemCardClickListener, so currentTrackIndex
            // is the tapped position with no adjustment.
            MainApplication.playQueue.addAll(adapter.tracks);

            MainApplication.showFragmentInTab(R.id.frame_container_home2, new PlayerFragment());
        }

    }
}
