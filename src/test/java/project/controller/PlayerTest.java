/*
 * Drives the app's player end to end under Robolectric: most tests launch the app through AppHost,
 * tap a home row so G.mediaPlayer starts a track, then act on player buttons, the notification
 * service or the options sheet. They check the shadow media player, preferences, the local save
 * table and the server's own answers. Shared state lives in static fields of G (current track,
 * queue index, player, token) and of PlayerFragment (buttons, wifi lock), so tests read those
 * rather than the views. post calls the API directly through G.httpClient with G.accessToken,
 * which lets assertions confirm what the app sent.
 */
package project.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.PlayerFragment;
import app.ui.PlayerFragment2;
import app.ui.ProfileFragment;
import app.ui.SongListFragment;
import java.time.Duration;
import okhttp3.MultipartBody;
import okhttp3.Request;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import project.controller.activitys.HomeActivity;
import project.controller.helpers.OnClearFromRecentService;
import project.controller.main_app.G;
import project.controller.notifications.NotificationService;
import project.controller.services.TestMusicService;

/** The player: a row plays its stream, track changes, notification, like/save, sheet, song list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PlayerTest {
    /**
     * Rebuilt for every test; its server's URL is the prefix of every expected stream and sample
     * source.
     */
    AppHost host;

    @Before
    public void setUp() throws Exception {
        // Each test builds its own host, and tearDown stops that host's server.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Stops the server of the host built for this test.
        host.server.stop();
    }

    /** Taps a row of a list once it is filled, then lets the player start. */
    void tap(RecyclerView list, int row) throws Exception {
        // Waits, with a limit of 30, until the adapter holds more than row items; row 1, for
        // example, needs at least two.
        assertTrue(host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row, 30));
        // Forces a measure and layout at 1080 wide and up to 4000 tall so that view holders exist
        // for the first rows, since findViewHolderForAdapterPosition only finds rows that are laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // The row's own view may carry no listener, so click searches its children for one.
        assertTrue(click(list.findViewHolderForAdapterPosition(row).itemView));
        // The result is ignored: whether the track started is left to each test's own assertions.
        host.runUntil(() -> G.mediaPlayer.isPlaying(), 10);
    }

    /**
     * Depth first: clicks the view if it has a listener, otherwise the first descendant that does,
     * in child order, and returns false when none has one, which tap turns into a failure.
     */
    static boolean click(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        // For a view that is not a ViewGroup the condition fails at once, so a leaf without a
        // listener returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Launches from the launcher, waits until HomeActivity is current, taps the given row of
     * musicsRecycler and returns the player fragment that the app records in G.playerScreen.
     */
    PlayerFragment playHomeRow(int row) throws Exception {
        host.launch();
        assertTrue(host.runUntil(() -> host.current instanceof HomeActivity, 30));
        tap(host.current.findViewById(R.id.musicsRecycler), row);
        return (PlayerFragment) G.playerScreen;
    }

    static String source() throws Exception {
        // Runs the shadow player's data source through AppHost.name so it compares directly with
        // stream(track).
        return AppHost.name(shadowOf(G.mediaPlayer).getDataSource());
    }

    String stream(int track) {
        // Expected source of a track on the host's server; track 7, for example, gives the server
        // URL followed by /media/musics/7/128.mp3.
        return host.server.url() + "/media/musics/" + track + "/128.mp3";
    }

    boolean shown(Class<?> type) {
        // isShown also needs every ancestor to be visible, so a fragment whose view is hidden
        // counts as not shown.
        return ((FragmentActivity) host.current).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null && f.getView().isShown());
    }

    /** Asks the stand-in directly, with the app's token. */
    static JSONObject post(String path, String... fields) throws Exception {
        // The token goes first, then fields are read as name and value pairs: post("musics/list",
        // "limit", "100") sends token and limit=100, and an odd count throws on fields[i + 1].
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", G.accessToken);
        for (int i = 0; i < fields.length; i += 2) {
            form.addFormDataPart(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("https://musicapp.example/api/" + path).post(form.build()).build();
        // Returns only the reply's result object; a reply without one throws JSONException.
        return new JSONObject(G.httpClient.newCall(request).execute().body().string()).getJSONObject("result");
    }

    static JSONObject serverTrack(int id) throws Exception {
        // Fetches up to 100 tracks and returns the one with this id, or null if it is not among
        // them; tests read its ILiked and ISaved flags.
        JSONArray data = post("musics/list", "limit", "100").getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getInt("id") == id) {
                return data.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void aHomeRowPlaysItsStreamThroughTheSettingAndPostsThePlay() throws Exception {
        playHomeRow(1);
        assertTrue(G.mediaPlayer.isPlaying());
        int track = G.currentTrack.id;
        // The player was given the tapped track's stream on the host's server.
        assertEquals(stream(track), source());
        // A condition that never holds just runs the app until the limit of 1, giving the play
        // report time to reach the server.
        host.runUntil(() -> false, 1);
        // The latest played list starts with the tapped track.
        assertEquals(track, post("musics/list/latest_user_played").getJSONArray("data").getJSONObject(0).getInt("id"));
    }

    @Test
    public void aPauseAfterATrackChangeHoldsNoWifiLock() throws Exception {
        PlayerFragment player = playHomeRow(1);
        // Kept so it can still be checked after a new player replaces the static lock.
        WifiManager.WifiLock first = PlayerFragment.wifiLock;
        assertTrue(first.isHeld());
        int track = G.currentTrackIndex;
        // The buttons and wifiLock are static fields of PlayerFragment, so they always belong to
        // the newest player.
        PlayerFragment.nextButton.performClick();
        assertTrue(host.runUntil(() -> G.mediaPlayer.isPlaying() && G.currentTrackIndex == track + 1, 10));
        // Home again, where another row opens a new player.
        host.back();
        // Row 3 opens a second PlayerFragment, which replaces G.playerScreen.
        tap(host.current.findViewById(R.id.musicsRecycler), 3);
        assertTrue(G.playerScreen != player && G.mediaPlayer.isPlaying());
        PlayerFragment.playPauseButton.performClick();
        assertFalse(G.mediaPlayer.isPlaying());
        // After the pause neither the first lock nor the new player's lock may stay held.
        assertFalse(first.isHeld());
        assertFalse(PlayerFragment.wifiLock.isHeld());
    }

    @Test
    public void theVolumeSliderDraggedToItsEndPlaysAtFullVolume() throws Exception {
        PlayerFragment player = playHomeRow(1);
        View volume = player.volumeSeekBar;
        // Laid out 1000 wide so an x of 1000 is the far end of the bar.
        volume.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        volume.layout(0, 0, 1000, 100);
        long now = SystemClock.uptimeMillis();
        // Pressed at the middle, dragged to the right edge and released there; all three events
        // share the down time now.
        volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 50, 0));
        volume.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 1000, 50, 0));
        volume.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1000, 50, 0));
        // The far end gives a left channel volume of 1.
        assertEquals(1f, shadowOf(G.mediaPlayer).getLeftVolume(), 0);
        // The same value is stored as text under the preference key volome.
        assertEquals("1.0", G.getPreference("volome", ""));
    }

    @Test
    public void homeOpenedInANewProcessBeforeAnyTrackShowsThePlayer() throws Exception {
        // Android brings the task back in a new process: no track yet, and the flag at its first
        // value, which only the splash clears.
        G.currentTrack = null;
        G.resumePlayback = true;
        host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Runs the app for a limit of 2 so HomeActivity can choose what to show.
        host.runUntil(() -> false, 2);
        assertTrue(shown(PlayerFragment.class));
    }

    @Test
    public void aTrackChangeKeepsPlaying() throws Exception {
        playHomeRow(1);
        // From here a call that Android refuses in the player's state fails the test at once.
        shadowOf(G.mediaPlayer).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
        // Next moves the queue index up by one and previous brings it back, each time with the new
        // track's stream as the data source.
        int first = G.currentTrackIndex;
        PlayerFragment.nextButton.performClick();
        assertTrue(host.runUntil(() -> G.mediaPlayer.isPlaying() && G.currentTrackIndex == first + 1, 10));
        assertEquals(stream(G.currentTrack.id), source());
        PlayerFragment.previousButton.performClick();
        assertTrue(host.runUntil(() -> G.mediaPlayer.isPlaying() && G.currentTrackIndex == first, 10));
        assertEquals(stream(G.currentTrack.id), source());
    }

    @Test
    public void theNotificationsActionsDriveThePlayerAndATaskRemovalClearsIt() throws Exception {
        playHomeRow(1);
        Application app = host.current.getApplication();
        // The first started service is the notification service the player asked for, built here
        // from that same intent.
        NotificationService service = Robolectric.buildService(NotificationService.class,
                shadowOf(app).getNextStartedService()).create().get();
        // The next started intent is kept and checked further down.
        Intent clearing = shadowOf(app).getNextStartedService();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 1234 is the id of the player's notification.
        assertTrue(shadowOf(notifications).getNotification(1234) != null);
        int first = G.currentTrackIndex;
        // Each call uses a new start id; next advances the queue, and play toggles between pause
        // and resume.
        service.onStartCommand(new Intent(app, NotificationService.class).setAction("com.marothiatechs.customnotification.action.next"), 0, 1);
        assertTrue(host.runUntil(() -> G.mediaPlayer.isPlaying() && G.currentTrackIndex == first + 1, 10));
        service.onStartCommand(new Intent(app, NotificationService.class).setAction("com.marothiatechs.customnotification.action.play"), 0, 2);
        assertFalse(G.mediaPlayer.isPlaying());
        service.onStartCommand(new Intent(app, NotificationService.class).setAction("com.marothiatechs.customnotification.action.play"), 0, 3);
        assertTrue(G.mediaPlayer.isPlaying());
        // Tapped, it opens the player where its openers put it: Back from its second player shows it.
        assertTrue(host.runUntil(() -> G.resumePlayback, 5));
        // Replays the notification's content intent as an activity start.
        host.start(shadowOf(shadowOf(notifications).getNotification(1234).contentIntent).getSavedIntent());
        host.runUntil(() -> false, 2);
        host.current.findViewById(R.id.forward).performClick();
        host.runUntil(() -> false, 1);
        host.back();
        assertTrue(shown(PlayerFragment.class));
        // The service that clears notification 1234 when the app's task is swiped away.
        assertEquals(OnClearFromRecentService.class.getName(), clearing.getComponent().getClassName());
        Robolectric.buildService(OnClearFromRecentService.class, clearing).create().get().onTaskRemoved(new Intent());
        assertNull(shadowOf(notifications).getNotification(1234));
        // With the play icon reset, stopforeground must leave the player stopped and notification
        // 1234 gone.
        service.setPlayIcon(0);
        service.onStartCommand(new Intent(app, NotificationService.class).setAction("com.marothiatechs.customnotification.action.stopforeground"), 0, 4);
        host.runUntil(() -> false, 1);
        assertFalse(G.mediaPlayer.isPlaying());
        assertNull(shadowOf(notifications).getNotification(1234));
    }

    static int savedRows(int track) {
        // Counts save rows whose name_music holds the track id as text; the cursor closes when the
        // try block ends.
        try (Cursor rows = G.database.rawQuery("SELECT * FROM save WHERE name_music = ?", new String[]{"" + track})) {
            return rows.getCount();
        }
    }

    @Test
    public void aSignedInUsersLikeAndSaveReachTheServerAndTheSaveTable() throws Exception {
        PlayerFragment player = playHomeRow(1);
        // Signed up at the stand-in with the app's token, as the SMS screens do.
        post("register", "mobile", "09120000010", "name", "Tester");
        post("register/send_sms_verify_code", "mobile", "09120000010");
        // The code the server sent is read back with host.server.smsCode, and the token_for of the
        // reply is stored in G.userRole.
        G.userRole = post("register/check_sms_verify_code", "mobile", "09120000010", "code", host.server.smsCode("09120000010")).getString("token_for");
        int track = G.currentTrack.id;
        // Each press toggles: liked then unliked, and below saved then unsaved, each checked in
        // G.currentTrack and on the server.
        player.likeButton.performClick();
        assertTrue(host.runUntil(() -> G.currentTrack.liked, 5));
        assertTrue(serverTrack(track).getBoolean("ILiked"));
        player.likeButton.performClick();
        assertTrue(host.runUntil(() -> !G.currentTrack.liked, 5));
        assertFalse(serverTrack(track).getBoolean("ILiked"));
        player.saveButton.performClick();
        assertTrue(host.runUntil(() -> G.currentTrack.saved, 5));
        assertTrue(serverTrack(track).getBoolean("ISaved"));
        // Saving adds exactly one save row for the track, and unsaving removes it.
        assertEquals(1, savedRows(track));
        player.saveButton.performClick();
        assertTrue(host.runUntil(() -> !G.currentTrack.saved, 5));
        assertFalse(serverTrack(track).getBoolean("ISaved"));
        assertEquals(0, savedRows(track));
    }

    @Test
    public void aGuestsSaveOpensTheProfileAndSavesNothing() throws Exception {
        PlayerFragment player = playHomeRow(1);
        // As a guest the save button shows a dialog, whose updateBtn leads to the profile screen.
        player.saveButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.updateBtn).performClick();
        host.runUntil(() -> false, 2);
        assertTrue(shown(ProfileFragment.class));
        assertFalse(serverTrack(G.currentTrack.id).getBoolean("ISaved"));
        assertEquals(0, savedRows(G.currentTrack.id));
    }

    @Test
    public void theSheetSavesQualityAndAutoplayHereAndOnTheServer() throws Exception {
        PlayerFragment player = playHomeRow(1);
        player.moreButton.performClick();
        // The sheet shows 320 kb before any choice is made.
        assertEquals("320 kb", player.qualityText.getText().toString());
        player.optionsSheet.findViewById(R.id.qualityItem).performClick();
        // Tapping the quality item stores 128 under quality, and the switch stores off under
        // AtuoPlay.
        assertEquals("128", G.getPreference("quality", ""));
        player.autoPlaySwitch.performClick();
        assertEquals("off", G.getPreference("AtuoPlay", ""));
        host.runUntil(() -> false, 2);
        // After the app has run, the server's settings hold the same two values.
        JSONObject saved = post("user_settings/get_settings").getJSONObject("settings");
        assertEquals("128", saved.getString("music_quality"));
        assertEquals("off", saved.getString("automatically_play"));
        // Singer page, then Back: the queue is the one it left, not two of it.
        int queue = G.playQueue.size();
        player.optionsSheet.findViewById(R.id.saveItem).performClick();
        host.runUntil(() -> false, 2);
        host.back();
        assertEquals(queue, G.playQueue.size());
    }

    @Test
    public void theSecondPlayerOpensTheSongListWhoseRowPlaysAndBackReturns() throws Exception {
        PlayerFragment player = playHomeRow(1);
        player.secondPlayerButton.performClick();
        host.runUntil(() -> false, 1);
        assertTrue(shown(PlayerFragment2.class));
        // Its tops button: the song list's tops tab.
        host.current.findViewById(R.id.likeButtonLayout).performClick();
        host.runUntil(() -> false, 1);
        assertTrue(shown(SongListFragment.class));
        RecyclerView list = host.current.findViewById(R.id.recyclerView);
        // Row 1 of the server's tops list is the track that tapping row 1 of the list must play.
        int track = post("musics/list/get_tops", "limit", "30").getJSONArray("data").getJSONObject(1).getInt("id");
        tap(list, 1);
        assertEquals(track, G.currentTrack.id);
        assertEquals(stream(track), source());
        assertTrue(shown(PlayerFragment2.class));
        // The share button opens the song list again, where Back is tried next.
        host.current.findViewById(R.id.shareButtonLayout).performClick();
        host.runUntil(() -> false, 1);
        // Back on the song list goes to the second player (HomeActivity's SongListFragment branch).
        host.current.onBackPressed();
        host.runUntil(() -> false, 1);
        assertTrue(shown(PlayerFragment2.class));
        assertFalse(shown(SongListFragment.class));
    }

    @Test
    public void autoplayGoesOnNearTheEndOnlyWhenOn() throws Exception {
        playHomeRow(1);
        int first = G.currentTrackIndex;
        // Categories, opened meanwhile, leaves the queue alone.
        ((HomeActivity) host.current).categoriesTabItem.performClick();
        host.runUntil(() -> false, 2);
        // Autoplay is on unless set: 1.5 s before the end the next track plays.
        G.mediaPlayer.seekTo(178500);
        assertTrue(host.runUntil(() -> G.mediaPlayer.isPlaying() && G.currentTrackIndex == first + 1, 10));
        // With AtuoPlay off the same seek lets the track end, so the index stays at first + 1 and
        // playback stops.
        G.savePreference("AtuoPlay", "off");
        G.mediaPlayer.seekTo(178500);
        host.runUntil(() -> false, 4);
        assertEquals(first + 1, G.currentTrackIndex);
        assertFalse(G.mediaPlayer.isPlaying());
    }

    @Test
    public void theTestServicePlaysItsTwoSamplesInTurnThroughTheSetting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Created and started with start id 1, as a startService call would do.
        ServiceController<TestMusicService> controller = Robolectric.buildService(TestMusicService.class, new Intent(app, TestMusicService.class)).create().startCommand(0, 1);
        TestMusicService service = controller.get();
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(host.server.url() + "/nbUpload/musics/files/sample-track-1-128.mp3", AppHost.name(shadowOf(service.mediaPlayer).getDataSource()));
        // Advancing the main looper by 181 s runs past the end of the first sample, after which
        // the service plays the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(host.server.url() + "/nbUpload/musics/files/sample-track-2-128.mp3", AppHost.name(shadowOf(service.mediaPlayer).getDataSource()));
        // Stopping the service releases its player.
        controller.destroy();
        // END is the shadow player's state after release.
        assertEquals(State.END, shadowOf(service.mediaPlayer).getState());
    }
}
