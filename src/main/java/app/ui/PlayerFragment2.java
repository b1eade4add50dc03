/*
 * Player screen that shows the current track's title, artist, position and duration and wires the
 * playback buttons. onCreateView stores this instance in the static playerListener and the text
 * views and seek bar in static fields, and hides HomeActivity.menuContainer. It then fills title
 * and artist from G.currentTrack, posts a HideViewRunnable for one second later, and sets the seek
 * bar and play icon from G.mediaPlayer and G's playback fields. onResume refreshes the position
 * text and, while playing, the duration text through formatTime.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zhouyou.view.seekbar.SignConfigBuilder;
import com.zhouyou.view.seekbar.SignSeekBar;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import app.widget.ProgressControl;

public class PlayerFragment2 extends BaseNavFragment implements ProgressControl {
    public Button backButton;
    public ImageView forwardButton;
    public static ProgressControl playerListener;
    public ViewGroup likeButton;
    public ViewGroup progressPanel;
    public ViewGroup shareButton;
    public ViewGroup addButton;
    /**
     * These fields are static, so they hold the views of the most recent onCreateView and are
     * reachable through the class without an instance.
     */
    public static TextView titleView;
    public static TextView artistView;
    public static TextView durationView;
    public static TextView positionView;
    public static SignSeekBar seekBar;
    public ImageView playPauseButton;
    public ImageView rewindButton;
    public ViewGroup lyricsButton;

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume records this fragment as G.pendingFragment.
        G.pendingFragment = this;

        // The static views stay null until onCreateView has run once.
        if (PlayerFragment2.positionView != null) {
            // G.mediaPlayer must exist here; its current position in milliseconds is formatted as
            // mm:ss.
            PlayerFragment2.positionView.setText(formatTime(G.mediaPlayer.getCurrentPosition()));
        }
        // Updates only while a track plays (one still preparing has no duration to give) and when
        // the formatted duration is under six characters, that is under 100 minutes (6000000 ms
        // gives "100:00").
        if (G.mediaPlayer.isPlaying() && formatTime(G.mediaPlayer.getDuration()).length() < 6) {
            if (PlayerFragment2.durationView != null) {
                PlayerFragment2.durationView.setText(formatTime(G.mediaPlayer.getDuration()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player, container, false);
        // The static listener points at the latest instance, whose setPlayIcon changes the play
        // button icon.
        playerListener = this;
        progressPanel = view.findViewById(R.id.progress_panel);
        progressPanel.setVisibility(View.VISIBLE);
         shareButton = view.findViewById(R.id.shareButtonLayout);
        lyricsButton = view.findViewById(R.id.lyricsButtonLayout);
         likeButton = view.findViewById(R.id.likeButtonLayout);
        backButton =  view.findViewById(R.id.download_button);
         addButton = view.findViewById(R.id.addButtonLayout);
        rewindButton = view.findViewById(R.id.rewind_button);
        forwardButton =  view.findViewById(R.id.forward_button);
        playPauseButton =  view.findViewById(R.id.play_pause_button);
        titleView =  view.findViewById(R.id.text_view_title);
        artistView =  view.findViewById(R.id.text_view_artist);
        durationView = view.findViewById(R.id.text_view_duration);
        positionView =  view.findViewById(R.id.text_view_position);
        seekBar =  view.findViewById(R.id.progress_bar);
        // The shared menu container is hidden when this view is built, and nothing in this class
        // shows it again.
        HomeActivity.menuContainer.setVisibility(View.GONE);




        // G.currentTrack must be set before this view is created, or these reads throw.
        titleView.setText(G.currentTrack.name);
        artistView.setText(G.currentTrack.singerName);
        Log.i("tag066", "onKey Back listener is working!!!");

        // HideViewRunnable runs 1000 ms after the view is built.
        G.mainHandler.postDelayed(new HideViewRunnable(this), 1000);

        backButton.setOnClickListener(new BackClickListener(this));
        rewindButton.setOnClickListener(new NavigateFirstClickListener(this));

        seekBar.setOnProgressChangedListener(new SeekBarListener2(this));

        forwardButton.setOnClickListener(new NavigateSecondClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        shareButton.setOnClickListener(new NavigateClickListener(this));
        lyricsButton.setOnClickListener(new NavigateClickListener2(this));
        likeButton.setOnClickListener(new TabClickListener(this));
        addButton.setOnClickListener(new ShowMusicClickListener(this));


        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new HomeBackKeyListener(this));


        // seekBar comes from findViewById just above, so it is null only if the layout lacks that
        // view.
        if (seekBar != null) {
            // The seek bar gets its progress from G.playbackSeconds, then its config value from
            // G.trackDurationMs / 1000, applied by config.build().
            seekBar.setProgress(G.playbackSeconds);
            SignConfigBuilder config = seekBar.getConfigBuilder();
            config.progress(G.trackDurationMs / 1000);
            config.build();
        }
        // The icon follows G.mediaPlayer.isPlaying(): R.drawable.playlike when not playing and
        // R.drawable.play while playing. Later changes come through setPlayIcon.
        if (!G.mediaPlayer.isPlaying()){
            playPauseButton.setImageResource(R.drawable.playlike);
        }
            else {
            playPauseButton.setImageResource(R.drawable.play);
        }

        return view;
    }

    @Override
    public void reset() {

    }

    /**
     * Turns milliseconds into minutes:seconds, each padded to two digits, so 125000 gives 2
     * minutes 5 seconds, "02:05". Minutes are not wrapped at 60, so 3725000 gives "62:05".
     */
    public final String formatTime(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        String secondsStr = String.valueOf(seconds);

        // The integer division already drops the fraction, so floor leaves the value unchanged for
        // these inputs.
        String minuteStr = String.valueOf((int) Math.floor((float) ((milliseconds / 1000) / 60)));
        if (secondsStr.length() == 1) {
            secondsStr = "0" + secondsStr;
        }
        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        return minuteStr + ":" + secondsStr;
    }

    @Override
    public void setPlayIcon(int resId) {
        playPauseButton.setImageResource(resId);
    }
}
