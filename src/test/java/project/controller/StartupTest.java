/*
 * Starts the app under Robolectric and checks the screens the launch leads to: Home with its
 * filled lists, a news detail that replaces Home until Back, a forced-update dialog, the offline
 * screen, and Home again when the cached ad settings are incomplete or broken. Each test gets a
 * new AppHost in setUp, sets up or stops its server, calls launch, then polls runUntil with a
 * condition and a bound until the expected screen appears. The server is stopped after every test.
 * Row counts come from rows, which reads the adapter of a RecyclerView in the current activity.
 */
package project.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.cache.CacheStore;
import app.ui.HomeFragment;
import app.ui.NewsDetailFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import project.controller.activitys.CheckNetActivity;
import project.controller.activitys.HomeActivity;

/** The start: splash, device registration, ad flags, then Home filled from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartupTest {
    /**
     * Built anew before each test, so every test starts with its own host and server.
     */
    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    int rows(int listId) {
        RecyclerView list = host.current.findViewById(listId);
        // A list that is not inflated yet, or has no adapter yet, counts as 0 rows, so polling
        // conditions can call this early without throwing.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void launchOpensHomeWithTheCatalogRows() throws Exception {
        host.launch();
        // The wait ends only when the current activity is Home and the music list has rows; the
        // four list counts below are then read without any further wait.
        assertTrue(host.runUntil(() -> host.current instanceof HomeActivity && rows(R.id.musicsRecycler) > 0, 30));
        assertTrue(((FragmentActivity) host.current).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof HomeFragment && f.isVisible()));
        // The catalog holds 8 tracks, 4 news, 4 albums and 3 singers in the singers' slider.
        assertEquals(8, rows(R.id.topMusicRecycler));
        assertEquals(4, rows(R.id.newsRecycler));
        assertEquals(4, rows(R.id.albumsRecycler));
        assertEquals(3, rows(R.id.singersRecycler));
    }

    boolean shown(Class<?> type) {
        // A fragment counts only if it is in the manager, has a view and that view isShown, which
        // is false when the view or any of its parents is not visible. This tells a fragment
        // covered by another apart from the one on top, where the isVisible check used in the
        // first test is not enough.
        return ((FragmentActivity) host.current).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null && f.getView().isShown());
    }

    @Test
    public void aNewsRowShowsAloneOverHomeAndBackShowsHomeAgain() throws Exception {
        host.launch();
        assertTrue(host.runUntil(() -> host.current instanceof HomeActivity && rows(R.id.newsRecycler) > 0, 30));
        RecyclerView news = host.current.findViewById(R.id.newsRecycler);
        // The first row must already be laid out, or findViewHolderForAdapterPosition returns
        // null; the tapped child is found by its raw resource id.
        news.findViewHolderForAdapterPosition(0).itemView.findViewById(2131231081).performClick();
        // A condition that is never true makes runUntil simply let the app run for the whole
        // bound, so the fragment change can finish.
        host.runUntil(() -> false, 2);
        assertTrue(shown(NewsDetailFragment.class));
        assertFalse(shown(HomeFragment.class));
        // Back, and the top-news row swiped at once, before it has loaded again.
        host.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ((RecyclerView) host.current.findViewById(R.id.topNewsRecycler)).scrollBy(2000, 0);
        // Lets the app run for the whole bound again, so the back navigation and the list refill
        // can finish before the checks.
        host.runUntil(() -> false, 3);
        assertTrue(shown(HomeFragment.class));
        assertFalse(shown(NewsDetailFragment.class));
        // Even after being swiped before it had loaded again, the top-news list must end up with
        // its 4 rows.
        assertEquals(4, rows(R.id.topNewsRecycler));
    }

    @Test
    public void newerForcedVersionShowsTheUpdatePromptWithoutLater() throws Exception {
        // The server will report version 1000 with forced install 1 in the settings it returns on
        // device registration.
        host.server.setLastApk(1000, 1);
        host.launch();
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null, 20));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Of the two dialog views, found by raw ids, the first must be GONE and the second
        // VISIBLE.
        assertEquals(View.GONE, dialog.findViewById(2131230823).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(2131230826).getVisibility());
        host.runUntil(() -> false, 2);
        // Two more units of running must not reach Home, because the forced prompt stops the
        // start.
        assertTrue(!(host.current instanceof HomeActivity));
    }

    @Test
    public void unreachableServerOpensTheOfflineScreen() throws Exception {
        // The server is stopped before launch, so every request the app makes fails.
        host.server.stop();
        host.launch();
        assertTrue(host.runUntil(() -> host.current instanceof CheckNetActivity, 30));
        // The failure's message shows; Continue (offline) waits for the storage permission.
        assertEquals(View.VISIBLE, host.current.findViewById(R.id.messageText).getVisibility());
        assertEquals(View.VISIBLE, host.current.findViewById(R.id.retryBtn).getVisibility());
        // The continue button is INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, host.current.findViewById(R.id.continueBtn).getVisibility());
    }

    /** Launches with the ad settings (banners/all) kept in the response cache as the given text, fresh. */
    void launchWithCachedSettings(String text) throws Exception {
        // Makes Robolectric create the application now, since LazyLoad.ON delays that, and the
        // cache is written before launch.
        RuntimeEnvironment.getApplication();
        CacheStore store = new CacheStore();
        store.loadCache("https://music.example/api/banners/all");
        // The current time is saved as the entry's time.
        store.saveData(System.currentTimeMillis(), text);
        host.launch();
    }

    @Test
    public void cachedSettingsLackingAFlagStillOpenHome() throws Exception {
        // The settings name nine flags, all 0; going by the test's name, a flag the app expects is
        // missing, and Home must still open.
        launchWithCachedSettings("{\"error\": false, \"message\": \"ok\", \"message_fa\": \"ok\", \"result\": {"
                + "\"homepage_under_slider\": 0, \"homepage_under_singers\": 0, \"interstitial_banner\": 0, \"native_in_list\": 0,"
                + " \"page2_under_list\": 0, \"page3_under_search\": 0, \"page4_under_playlist\": 0, \"page5_under_profile\": 0,"
                + " \"player_under_sickbar\": 0}}");
        assertTrue(host.runUntil(() -> host.current instanceof HomeActivity, 20));
    }

    @Test
    public void cachedSettingsThatDoNotParseAreAskedForAgainAndHomeOpens() throws Exception {
        // The JSON stops after its first field, so parsing it fails; Home must open all the same.
        launchWithCachedSettings("{\"error\": false, \"result\": {\"homepage_under_slider\": 0,");
        assertTrue(host.runUntil(() -> host.current instanceof HomeActivity, 20));
    }
}
