package app.ui;

import android.util.Log;
import android.view.View;

import project.controller.main_app.G;
import app.model.TrackList;

public class SaveSingerClickListener implements View.OnClickListener {
    public final PlayerFragment dialogFragment;

    public SaveSingerClickListener(PlayerFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        // The currentTrack and the entries of playQueue are pushed onto
        // previousPlayQueues. This happens before the dialog closes and SingerFragment opens.
        TrackList trackList = new TrackList();
        trackList.current = G.currentTrack;
        trackList.tracks.addAll(G.playQueue);
        G.previousPlayQueues.add(trackList);
        Log.i("last0000", G.previousPlayQueues.toString());
        G.selectedSinger = null;
        dialogFragment.mediaControlHolder.dismiss();
        Log.i("singer00", " " + G.singerId);
        G.showFragment(new SingerFragment());
    }
}
