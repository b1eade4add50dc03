package app.ui;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jtv7.rippleswitchlib.RippleSwitch;
import com.liaoinstan.springview.widget.SpringView;

import java.io.File;
import java.io.IOError;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.TrackListAdapter;
import app.cache.DownloadTask;
import app.cache.FileDownloader;
import app.cache.PermissionRequest;
import app.widget.PlaybackMarker;
import app.widget.SeekMarker;
import project.controller.activitys.HomeActivity;
import project.controller.main_app.ApiHostInterceptor;
import project.controller.main_app.MainApplication;
import project.controller.notifications.NotificationService;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Player screen that drives the shared MainApplication.mediaPlayer. Several views are static so
 * other screens and listeners can reach the one visible instance.
 */
public class PlayerFragment extends BaseNavFragment implements  MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, PlaybackMarker, MediaPlayer.OnPreparedListener, SeekMarker {
    public boolean isSeeking = false;


    public static ImageView playPauseButton;
    public static ImageView nextButton,previousButton;
    public ImageView saveButton,likeButton,secondPlayerButton,
            commentsButton,shareButton,albumArt,moreButton,volumeButton,loopButton;
    public SeekBar seekBar;
    public static ViewGroup volumePanel;
    public static NestedScrollView scrollView;
    public TextView durationText,titleText,artistText,qualityText;
    public TextView elapsedText;
    public ViewGroup controlsLayout;
    public static RecyclerView playlistView;
    public SpringView springView;
    public boolean endOfTrack = false;
    public SeekBar volumeSeekBar;
    public AudioManager audioManager;
    public int savedVolume = 75;
    public float volumeLevel = 0;
    public static SeekMarker activeListener;
    public String currentFilePath = "";
    public String lastDownloadedPath = "";
    public boolean isAnimating=false;
    public ProgressBar loadingBar;
    public BottomSheetDialog optionsSheet;
    public RippleSwitch autoPlaySwitch;


    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * Binds the views, registers this instance in the static hooks, attaches all listeners, then
     * either loads the current track or restores the screen from the track already playing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_4, container, false);
        // These static slots always point at the latest instance. A recreated fragment takes them
        // over from the previous one.
        MainApplication.playerScreen = this;
        MainApplication.playerFragment = this;
        activeListener = this;
        playlistView = view.findViewById(R.id.track_list);
        seekBar = view.findViewById(R.id.track_progress);
        volumeSeekBar = view.findViewById(R.id.volume_progress);
        likeButton = view.findViewById(R.id.song_repeat);
        playPauseButton = view.findViewById(R.id.play_pause);
        previousButton = view.findViewById(R.id.skip_previous);
        saveButton = view.findViewById(R.id.like);
        nextButton = view.findViewById(R.id.skip_next);
        commentsButton = view.findViewById(R.id.more);
        secondPlayerButton = view.findViewById(R.id.forward);
        shareButton = view.findViewById(R.id.playlist_button);
        albumArt = view.findViewById(R.id.album_image);
        loopButton = view.findViewById(R.id.repeat);
        moreButton = view.findViewById(R.id.settings_button);
        volumeButton = view.findViewById(R.id.download_button);
        titleText = view.findViewById(R.id.song_name);
        artistText = view.findViewById(R.id.artist_name);
        volumePanel = view.findViewById(R.id.music_seekbar_container);
        durationText = view.findViewById(R.id.total_duration);
        elapsedText = view.findViewById(R.id.elapsed_duration);
        scrollView = view.findViewById(R.id.scrollable);
        springView = view.findViewById(R.id.springView);
        controlsLayout = view.findViewById(R.id.musicControlContainer);
        loadingBar = view.findViewById(R.id.loading_bar);

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekBar.setProgress(0);
        // Both volume preferences are stored as strings and parsed here. A stored value that is
        // not a number makes parseInt or parseFloat throw while the view is being built.
        volumeSeekBar.setProgress(Integer.parseInt(MainApplication.getPreference("volume_progres", "75")));
        Log.i("VP000", MainApplication.getPreference("volume_progres", "75"));
        MainApplication.mediaPlayer.setVolume(Float.parseFloat(MainApplication.getPreference("volome", "75")), Float.parseFloat(MainApplication.getPreference("volome", "75")));
        MainApplication.mediaPlayer.setOnCompletionListener(new CompletionLogger(this));
        loopButton.setOnClickListener(new LoopToggleListener(this));
        titleText.addTextChangedListener(new TitleWatcher(this));
        springView.setListener(new RefreshListener3(this));
        commentsButton.setOnClickListener(new MusicsTabClickListener(this));
        secondPlayerButton.setOnClickListener(new OpenProfileClickListener(this));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        previousButton.setOnClickListener(new PrevClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        shareButton.setOnClickListener(new FragmentActionClickListener(this));
        saveButton.setOnClickListener(new SaveMusicClickListener(this));
        likeButton.setOnClickListener(new MusicLikeListener(this));
        playPauseButton.setOnClickListener(new PlayButtonListener(this));
        volumeButton.setOnClickListener(new VolumeButtonClickListener(this));
        volumePanel.setOnClickListener(new VolumeCloseClickListener(this));
        moreButton.setOnClickListener(new QualitySettingsClickListener(this));
        if(MainApplication.adPlayerUnderSeekBar==1) {
            Log.i("nda908", "naative asa");
            // Runs only when adPlayerUnderSeekBar is 1, and starts one second after the view is built.
            MainApplication.mainHandler.postDelayed(new AdLoadTask(this, view), 1000);
        }
        Log.i("seek908",MainApplication.playerReopened+","+MainApplication.resumePlayback );
        // With no current track, nothing is loaded and the list is not filled here.
        if(MainApplication.currentTrack!=null) {
            // Nothing is playing, so the track is loaded from scratch. Otherwise the controls are
            // synced to the playback that is already running.
            if (!MainApplication.playerReopened && !MainApplication.resumePlayback) {
                Log.i("seek908","setCurentMusic" );
                setCurrentMusic();
            } else {
                MainApplication.isSearching = false;
                Log.i("seek908","lm "+MainApplication.playbackSeconds );
                MainApplication.mainHandler.postDelayed(new NoOpRunnable(this), 2000);
                // The looping state comes from loopEnabled, so it survives the fragment being rebuilt.
                MainApplication.mediaPlayer.setLooping(MainApplication.loopEnabled);
                if(MainApplication.mediaPlayer.isLooping())
                    loopButton.setColorFilter(getContext().getResources().getColor(R.color.divider), PorterDuff.Mode.SRC_IN);
                // playbackSeconds holds the playback position in whole seconds, written by
                // updateProgress.
                seekBar.setProgress(MainApplication.playbackSeconds);
                playPauseButton.setImageResource(R.drawable.pause_button);
                Log.i("voloml0200", "" + savedVolume);
                volumeSeekBar.setProgress(savedVolume);
                artistText.setText(MainApplication.currentTrack.name);
                titleText.setText(MainApplication.currentTrack.singerName);
                if(PlayerFragment2.titleView!=null&&PlayerFragment2.artistView!=null) {
                    PlayerFragment2.titleView.setText(MainApplication.currentTrack.name);
                    PlayerFragment2.artistView.setText(MainApplication.currentTrack.singerName);
                }
                Glide.with(MainApplication.appContext).load(MainApplication.currentTrack.imageUrl).into(albumArt);
                Log.i("imageurl000", MainApplication.currentTrack.imageUrl);
                Glide.with(MainApplication.appContext).load(MainApplication.currentTrack.imageUrl).into(HomeActivity.coverImage);
                HomeActivity.titleText.setText(MainApplication.currentTrack.name);
                HomeActivity.subtitleText.setText(MainApplication.currentTrack.singerName);
                if (NotificationService.instance != null) {
                    Log.i("click548", "notif6");
                    NotificationService.instance.reset();
                }
                MainApplication.singerId = MainApplication.currentTrack.singerId;
                if (MainApplication.currentTrack.saved)
                    saveButton.setImageResource(R.drawable.player_back_button);
                else
                    saveButton.setImageResource(R.drawable.player_like_button);
                if (MainApplication.currentTrack.liked)
                    likeButton.setImageResource(R.drawable.player_less_than_button);
                else
                    likeButton.setImageResource(R.drawable.player_bigger_symbol);
                // These two calls run the play/pause listener twice in a row.
                playPauseButton.performClick();
                playPauseButton.performClick();
            }
            playlistView.setLayoutManager(new LinearLayoutManager(MainApplication.activeActivity));
            TrackListAdapter adapter = new TrackListAdapter(MainApplication.playQueue);
            playlistView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
            // MediaPlayer keeps a single completion listener, so this replaces the
            // CompletionLogger set earlier. The same holds for the buffering and prepared
            // listeners.
            MainApplication.mediaPlayer.setOnBufferingUpdateListener(this);
            MainApplication.mediaPlayer.setOnCompletionListener(this);
            MainApplication.mediaPlayer.setOnPreparedListener(this);
            MainApplication.pendingFragment = this;
            volumePanel.setVisibility(View.GONE);

        return view;
    }


    // Static, so a player rebuilt for another track takes the lock that the earlier one holds.
    public static WifiManager.WifiLock wifiLock;
    /**
     * Called once the asynchronous prepare finishes. It fills every view that shows the current
     * track, then starts or holds playback depending on the autoplay preference.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        WifiManager wifiManager = (WifiManager) MainApplication.appContext.getSystemService(
                Context.WIFI_SERVICE);
         // A full-mode Wi-Fi lock keeps the radio up while streaming. The lock object is created
         // on the first prepare and taken again by the later ones.
         if (wifiLock == null) wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
            if (wifiLock != null&&!wifiLock.isHeld()) {
                wifiLock.acquire();
                Log.i("wifiLock00","acquire");
            }
        endOfTrack=false;
        volumeSeekBar.setProgress(savedVolume);
        artistText.setText(MainApplication.currentTrack.name);
        titleText.setText(MainApplication.currentTrack.singerName);
        if (PlayerFragment2.titleView != null) {
            PlayerFragment2.titleView.setText(MainApplication.currentTrack.name);
            PlayerFragment2.artistView.setText(MainApplication.currentTrack.singerName);
        }
        Glide.with(MainApplication.appContext).load(MainApplication.currentTrack.imageUrl).into(albumArt);
        Log.i("imageurl000", MainApplication.currentTrack.imageUrl);
        Glide.with(MainApplication.appContext).load(MainApplication.currentTrack.imageUrl).into(HomeActivity.coverImage);
        HomeActivity.titleText.setText(MainApplication.currentTrack.name);
        HomeActivity.subtitleText.setText(MainApplication.currentTrack.singerName);
        if (NotificationService.instance != null) {
            Log.i("click548", "notif6");
            NotificationService.instance.reset();
        }
        MainApplication.singerId = MainApplication.currentTrack.singerId;
        if (MainApplication.currentTrack.saved)
            saveButton.setImageResource(R.drawable.player_back_button);
        else
            saveButton.setImageResource(R.drawable.player_like_button);
        if (MainApplication.currentTrack.liked)
            likeButton.setImageResource(R.drawable.player_less_than_button);
        else
            likeButton.setImageResource(R.drawable.player_bigger_symbol);
        // Autoplay defaults to "on" when the preference is missing.
        if (MainApplication.getPreference("AtuoPlay", "on").equals("on")) {
            playPauseButton.performClick();
        } else {
            playPauseButton.setImageResource(R.drawable.player_play_button);
            if (NotificationService.instance != null)
                NotificationService.instance.setPlayIcon(R.drawable.player_play_button);
        }
        // The controls are hidden by setCurrentMusic and only appear again one second after the
        // track is ready.
        MainApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                controlsLayout.setVisibility(View.VISIBLE);
            }
        }, 1000);
        MainApplication.isMusicPlaying = true;
        try {
            // The foreground notification service is not started while a search is in progress.
            if (!MainApplication.isSearching) {
                Intent serviceIntent;
                serviceIntent = new Intent(MainApplication.activeActivity, NotificationService.class);
                serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                MainApplication.activeActivity.startService(serviceIntent);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        Log.i("reconectmusic", "load music perpred");
        checkConnection();
    }

    // Builds a thread that reloads the track if no music is playing after five seconds; the thread is not started.
    public final void checkConnection() {

        Thread checker = new Thread(new Runnable() {
            @Override
            public void run() {
                AudioManager audioManager = (AudioManager) MainApplication.appContext.getSystemService(Context.AUDIO_SERVICE);
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.i("reconectmusic", "chesck coonect");
                if (!audioManager.isMusicActive()) {
                    Log.w("reconectmusic", "chesck coonect not ok");
                    MainApplication.mainHandler.post(new Runnable() {
                        public void run() {
                            reloadCurrentTrack(PlayerFragment.this);
                        }
                    });
                } else
                    Log.i("reconectmusic", "chesck coonect ok");

            }
        });
    }

    public static void reloadCurrentTrack(PlayerFragment fragment) {
        fragment.setCurrentMusic();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.i("wifiLock00","onCompletion");
        Log.i("com0000", "t" + (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()));
        Log.i("com0000", MainApplication.getPreference("AtuoPlay", "on"));
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        // The buffered percentage is scaled by ten, so 50 % becomes 500.
        seekBar.setSecondaryProgress(i * 10);
    }

    @Override
    public void onPause() {
        super.onPause();
        volumePanel.setVisibility(View.GONE);
        Log.i("onresum00", "puase");
        new Fragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.w("gtcl0922", "distroy00");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w("gtcl0922", MainApplication.currentFragment.getClass().getSimpleName());
        HomeActivity.playerContainer.setVisibility(View.GONE);
        Log.i("12334", "resum");
        // With no current track onCreateView attached no adapter, so one is attached here.
        if (playlistView.getAdapter() == null || playlistView.getAdapter().getItemCount() == 0) {
            Log.i("12334", "resum2");
            playlistView.setLayoutManager(new LinearLayoutManager(MainApplication.activeActivity));
            TrackListAdapter adapter = new TrackListAdapter(MainApplication.playQueue);
            playlistView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        MainApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 500);
    }

    /**
     * currentTrackIndex must be a valid index into playQueue, or get throws before playback is
     * touched.
     */
    public final void changeCurrentTrack() {
        Log.i("reconectmusic", "change curent music");
        Log.i("cm098", "" + MainApplication.currentTrackIndex);
        MainApplication.currentTrack = MainApplication.playQueue.get(MainApplication.currentTrackIndex);
        if (MainApplication.mediaPlayer.isPlaying()) {
            MainApplication.mediaPlayer.seekTo(0);
            MainApplication.mediaPlayer.stop();
        }
        setCurrentMusic();
    }

    /**
     * isAnimating is cleared two seconds after the track change is started.
     */
    public void animateList() {
        Animation animation = AnimationUtils.loadAnimation(MainApplication.appContext, R.anim.layout_animation_down_to_up);
        scrollView.setAnimation(animation);
        scrollView.scheduleLayoutAnimation();
        scrollView.smoothScrollTo(0, 0);
        playlistView.setAnimation(animation);
        changeCurrentTrack();
        MainApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isAnimating=false;
            }
        },2000);
    }

    /**
     * Returns minutes and seconds. For example, 125000 ms gives "02:05". Only single digits are
     * padded, so 6000000 ms gives "100:00".
     */
    public static String formatTime(PlayerFragment fragment,int timeMs) {
        String seconds = String.valueOf(timeMs / 1000 % 60);
        String minutes = String.valueOf((int) Math.floor(timeMs / 1000 / 60));
        if (seconds.length() == 1) {
            seconds = "0".concat(seconds);
        }
        if (minutes.length() == 1) {
            minutes = "0".concat(minutes);
        }
        return minutes + ":" + seconds;
    }

    /**
     * Runs once per second while playing and stops rescheduling itself once playback pauses or the
     * seek bar is being dragged (isSeeking).
     */
    public static void updateProgress(PlayerFragment fragment) {
        if (!fragment.isSeeking) {
            MainApplication.playbackSeconds = MainApplication.mediaPlayer.getCurrentPosition() / 1000;
            // At 900 s (15 minutes) or more, the track counts as ended and the progress views stop
            // moving, unless looping is on.
            if (MainApplication.playbackSeconds >= 900) {
                Log.i("Log100001", "end of "+ MainApplication.playbackSeconds);
                fragment.endOfTrack = true;
            } else
                fragment.endOfTrack = false;
            if (!fragment.endOfTrack || MainApplication.mediaPlayer.isLooping()) {
                Log.i("Log100002", "" + fragment.endOfTrack);
                Log.i("Log100002", "L " + MainApplication.mediaPlayer.isLooping());
                Log.i("Log100002", "" + MainApplication.playbackSeconds);
                fragment.seekBar.setProgress(MainApplication.playbackSeconds);
                if (PlayerFragment2.seekBar != null)
                    PlayerFragment2.seekBar.setProgress(MainApplication.playbackSeconds);
                if (HomeActivity.loadingBar != null)
                    HomeActivity.loadingBar.setProgress(MainApplication.playbackSeconds);
            }
            Log.i("Log100003", "" + MainApplication.playbackSeconds);
            if (MainApplication.mediaPlayer.isPlaying()) {
                MainApplication.mainHandler.postDelayed(new ProgressUpdater(fragment), 1000);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest.onPermissionResult(requestCode, grantResults);
        Log.i("granted0255", "on permissen");

    }

    /**
     * Picks the stream path for the chosen quality, then loads the track on a worker thread. The
     * local copy is used if present, and the stream is the fallback.
     */
    public final void setCurrentMusic() {
        Log.i("reconectmusic", "set curent music");
        controlsLayout.setVisibility(View.INVISIBLE);
        durationText.setVisibility(View.INVISIBLE);
        elapsedText.setVisibility(View.INVISIBLE);
        try {
            JSONObject track = new JSONObject(MainApplication.currentTrack.downloadLink);
            // A missing quality preference matches "128" first, because of that default. Any other
            // stored value leaves streamPath as it was.
            if ("128".equals(MainApplication.getPreference("quality", "128"))) {
                MainApplication.streamPath = track.getString("128");
            } else if ("320".equals(MainApplication.getPreference("quality", "320"))) {
                try {
                    MainApplication.streamPath = track.getString("320");
                } catch (JSONException e) {
                    e.printStackTrace();
                    MainApplication.streamPath = track.getString("128");
                }
            }
            Log.i("reconectmusic", "set link music" + MainApplication.streamPath);
        } catch (JSONException e) {
            Log.e("reconectmusic", "set link:" + e.toString());
            checkConnection();
            e.printStackTrace();
        }
        // Play the downloaded file if present, otherwise stream it.
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MainApplication.mediaPlayer.reset();
                    // currentFilePath is set before the local load is attempted, so it holds the
                    // local target even when the track ends up streamed. downloadIfMissing
                    // saves to that path.
                    currentFilePath = MainApplication.appFolderPath + "/DM/" + MainApplication.currentTrack.id + ".mp3";
                    MainApplication.mediaPlayer.setDataSource(MainApplication.appFolderPath + "/DM/" + MainApplication.currentTrack.id + ".mp3");
                    MainApplication.mediaPlayer.prepareAsync();
                    Log.i("dowonload000", "play offline:" + currentFilePath);
                    Log.i("reconectmusic", "play offline:" + currentFilePath);
                } catch (IOException e) {
                    Log.e("reconectmusic", e.toString());
                    e.printStackTrace();
                    try {
                        Log.i("dowonload000", "play Online:https://musicapp.example" + MainApplication.streamPath);
                        MainApplication.mediaPlayer.setDataSource(ApiHostInterceptor.url("https://musicapp.example" + MainApplication.streamPath));
                        MainApplication.mediaPlayer.prepareAsync();
                        Log.i("reconectmusic", "load Online:https://musicapp.example" + MainApplication.streamPath);
                        MainApplication.dismissLoadingDialog();
                    } catch (Exception ex) {
                        Log.e("reconectmusic", "use link:" + ex.toString());
                        checkConnection();
                        MainApplication.dismissLoadingDialog();
                        e.printStackTrace();
                    }
                } catch (IllegalStateException e) {
                    Log.e("reconectmusic", "use link:" + e.toString());
                    e.printStackTrace();
                }
                // Looping is applied again on every load, always from loopEnabled.
                MainApplication.mediaPlayer.setLooping(MainApplication.loopEnabled);
                Log.i("reconectmusic", "load Online threado");
                checkConnection();
            }
        });
        loader.start();
    }

    // Downloads the current track once, asking for storage permission first if needed.
    public static void downloadIfMissing(PlayerFragment fragment) {
        if (MainApplication.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The target directory is created before each download attempt. This does nothing if
            // the directory already exists.
            new File(MainApplication.appFolderPath + "/DM").mkdirs();
            if (!new File(fragment.currentFilePath).exists() && !fragment.lastDownloadedPath.equals(fragment.currentFilePath)) {
                DownloadTask task = new DownloadTask();
                task.url = "https://musicapp.example" + MainApplication.streamPath;
                task.filePath = fragment.currentFilePath;
                new Thread(new FileDownloader(task)).start();
                fragment.lastDownloadedPath = fragment.currentFilePath;
            }
        } else {
            Log.i("per00", "not is per");
            new PermissionRequest(MainApplication.activeActivity).request("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionGrantedListener(fragment), new BlankFragmentPermissionCallback(fragment));
        }
    }


    /**
     * Deletes the rows of the named table whose name_music equals the given number. createTables
     * runs first.
     */
    public static void deleteTrack(PlayerFragment fragment,String name_music_list, int name_music) {

        MainApplication.createTables();
        SQLiteDatabase sqLiteDatabase = MainApplication.database;
        try {
            sqLiteDatabase.execSQL("DELETE FROM " + name_music_list + " WHERE  name_music=" + name_music);
            Log.i("log0","delete "+name_music);
        }catch (IOError e){
            e.printStackTrace();
        }
    }

    /**
     * Sends only the access token as a multipart form. The response goes to PlainResponseCallback
     * on an OkHttp thread.
     */
    public static void postWithToken(PlayerFragment fragment,String url) throws IOException {
        MultipartBody.Builder form;
        Call call;
        Request request;
        PlainResponseCallback callback;
        form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", MainApplication.accessToken);
        request = new Request.Builder().url(url).method("POST", form.build()).build();
        call = MainApplication.httpClient.newCall(request);
        callback = new PlainResponseCallback(fragment);
        call.enqueue(callback);
    }



    /**
     * Same form as postWithToken plus device_id, handled by SaveToggleCallback.
     */
    public static void postWithDeviceId(PlayerFragment fragment,String url) throws IOException {
        Log.i("falwo00000", url);
        MainApplication.alwaysTrue();
        MultipartBody.Builder form;
        Call call;
        Request request;
        SaveToggleCallback callback;
        form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", MainApplication.accessToken).addFormDataPart("device_id", MainApplication.deviceId);
        request = new Request.Builder().url(url).method("POST", form.build()).build();
        call = MainApplication.httpClient.newCall(request);
        callback = new SaveToggleCallback(fragment);
        call.enqueue(callback);
    }

    /**
     * Same form as postWithDeviceId, handled by LikeCallback2.
     */
    public static void postAuthorized(PlayerFragment fragment,String url) throws IOException {
        Log.i("falwo00000", url);
        MainApplication.alwaysTrue();
        MultipartBody.Builder form;
        Request request;
        Call call;
        LikeCallback2 callback;
        form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", MainApplication.accessToken).addFormDataPart("device_id", MainApplication.deviceId);
        request = new Request.Builder().url(url).method("POST", form.build()).build();
        call = MainApplication.httpClient.newCall(request);
        callback = new LikeCallback2(fragment);
        call.enqueue(callback);

    }


    /**
     * Builds a plain-text share intent wrapped in a chooser. Any exception, including the one
     * thrown when there is no host, is caught, and nothing is shown.
     */
    public static void shareApp(PlayerFragment fragment) {
        Intent shareIntent = null;
        try {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
            String text ="\nاشتراک گذاری برنامه نمونه\n بهترین برنامه موزیک کشور \n";
            String appLink="https://cafebazaar.ir/app/com.example.musicapp";
            shareIntent.putExtra(Intent.EXTRA_TEXT, text + appLink + "\n\n");
            shareIntent = Intent.createChooser(shareIntent, "choose one");
            fragment.startActivity(shareIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the quality and autoplay settings. Autoplay is sent as "on" or "off" from the switch
     * state.
     */
    public static void postSettings(PlayerFragment fragment,String url) throws IOException {
        MainApplication.alwaysTrue();
        MultipartBody.Builder form;
        Call call;
        Request request;
        SaveSettingsCallback callback;
        form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", MainApplication.accessToken).addFormDataPart("nb[music_quality]", MainApplication.musicQuality).addFormDataPart("nb[automatically_play]", (fragment.autoPlaySwitch.isChecked()) ? "on" : "off");
        request = new Request.Builder().url(url).method("POST", form.build()).build();
        call = MainApplication.httpClient.newCall(request);
        callback = new SaveSettingsCallback(fragment);
        call.enqueue(callback);
    }

}
