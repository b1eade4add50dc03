/*
 * Click handler that toggles the like state of the current track: it shows an interstitial ad,
 * then posts to the track's like or unlike endpoint through PlayerFragment.postAuthorized,
 * choosing by the track's liked flag.
 */
package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.main_app.MainApplication;

public class MusicLikeListener implements View.OnClickListener
{
    public final PlayerFragment owner;

    public MusicLikeListener(
        final PlayerFragment _owner
    ) {
        owner = _owner;
    }

    @Override
    public void onClick(
        final View _v
    ) {
        try
        {
            MainApplication.showInterstitialAd();
            // Example: a liked track with id 42 posts to .../musics/42/unlike; the liked flag
            // itself is not changed here.
            if (MainApplication.currentTrack.liked)
            {
                PlayerFragment.postAuthorized(
                    owner,
                    "https://media-portal.example/api/musics/" +
                    MainApplication.currentTrack.id +
                    "/unlike"
                );
            }
            else
            {
                PlayerFragment.postAuthorized(
                    owner,
                    "https://media-portal.example/api/musics/" +
                    MainApplication.currentTrack.id +
                    "/like"
                );
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
