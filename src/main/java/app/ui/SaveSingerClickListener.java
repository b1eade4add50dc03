package app.ui;

import android.util.Log;
import android.view.View;

import project.controller.main_app.G;
import app.model.TrackList;

public class SaveSingerClickListener implements View.OnClickListener {
    public final PlayerFragment player;

    public SaveSingerClickListener(PlayerFragment fragment) {
        this.player = fragment;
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
        player.optionsSheet.dismiss();
        Log.i("singer00", " " + G.singerId);
        G.showFragment(new SingerFragment());
    }
}
