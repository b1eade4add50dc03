/*
 * Opens a singer. On click it shows an interstitial ad, then stores the AvatarListAdapter entry at
 * the stored position as MainApplication.selectedSinger. It then shows a new SingerFragment in
 * frame_container_home4.
 */
package app.adapter;

import android.view.View;

import app.ui.SingerFragment;
import project.controller.R;
import project.controller.main_app.MainApplication;

public class VideoClickListener implements View.OnClickListener {

    public final AvatarListAdapter adapter;
    public final int position;

    public VideoClickListener(AvatarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View ignored)
    {
        MainApplication.showInterstitialAd();

        // The position was captured at bind time, so if users has shrunk since then, get throws
        // IndexOutOfBoundsException.
        MainApplication.selectedSinger = adapter.users.get(position);
        MainApplication.showFragmentInTab(R.id.frame_container_home4, new SingerFragment());

    }
}
