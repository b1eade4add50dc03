/*
 * Drives the app's Home screen and the browse screens reached from it under Robolectric, against
 * the local music API that AppHost serves, checking what the lists show and what the app stores.
 * Each test gets a new AppHost in setUp and stops its server in tearDown; most tests then call
 * launchHome, which launches the app and runs the looper until Home's musics list has rows.
 * Helpers act as the user (clicks, touch drags, scrolls, Back), and each action is followed by
 * runUntil so that posted work and newly started activities settle. The api helper posts forms
 * straight to the server to set up data or read its state back, while addRows and catalogRow edit
 * the server's own table lists by reflection. Several tests step the looper one task at a time and
 * call anotherAnswerFirst in between, so that a screen must fill from its own answer even when a
 * different answer is parsed first.
 */
package project.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.model.Song;
import app.ui.AlbumFragment;
import app.ui.AlbumsFragment;
import app.ui.CommentsFragment;
import app.ui.HomeFragment;
import app.ui.MainFragment;
import app.ui.MusicCategoriesFragment;
import app.ui.MusicListFragment;
import app.ui.MusicListFragment2;
import app.ui.NewsDetailFragment;
import app.ui.SearchFragment;
import app.ui.SingerFragment;
import app.ui.SingersFragment;
import app.ui.SlidesFragment;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import musicapi.ApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

/** Home's browse jobs: offline sync, news, comments, singers, categories, search, albums and charts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BrowseTest {
    /**
     * The same id that AppHost writes as the device's ANDROID_ID, so deviceToken signs in as the
     * same user that the app will be.
     */
    static final String DEVICE = "5f3a9c0d2b7e4a61";
    /**
     * A new one for each test, built in setUp while the lazy Application does not exist yet.
     */
    AppHost host;

    @Before
    public void setUp() throws Exception {
        // AppHost's constructor sets the API's system property and the media player rules, so it
        // has to run before anything touches the Application; LazyApplication ON delays creating
        // it until then.
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Each test's AppHost starts its own server, so the previous one is stopped here to keep
        // servers from piling up across tests.
        host.server.stop();
    }

    // ---- the user's hands and eyes ----

    JSONObject api(String path, String... form) throws Exception {
        // The form is given as key, value pairs; for example api("musics/2/save", "token", t)
        // posts token=t to /api/musics/2/save. An odd count makes form[i + 1] throw.
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(host.server.url() + "/api/" + path).post(body.build()).build();
        // The body is parsed as a JSON object, so an answer that is not one throws JSONException.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** The token of this device's user, as the app will get it. */
    String deviceToken() throws Exception {
        // The token sits under result.access_token in the add_device_id answer.
        return api("login/add_device_id", "device_id", DEVICE).getJSONObject("result").getString("access_token");
    }

    /** This device's user made an account by SMS earlier, and the phone keeps its number. */
    String signIn() throws Exception {
        String token = deviceToken();
        // Registers, asks for a code and confirms it with the code that the server keeps for the
        // number, as a user typing the SMS would.
        api("register", "token", token, "mobile", "09120000001", "name", "Tester");
        api("register/send_sms_verify_code", "token", token, "mobile", "09120000001");
        api("register/check_sms_verify_code", "token", token, "mobile", "09120000001", "code", host.server.smsCode("09120000001"));
        // commit writes synchronously, so the number is already in the "tv" preferences when the
        // app reads them on launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("tv", 0).edit().putString("userPhoneNumber", "09120000001").commit();
        return token;
    }

    /** More catalog rows, copies of the first one under new ids and names. */
    @SuppressWarnings("unchecked")
    void addRows(String table, String nameKey, int from, int to) throws Exception {
        // The field is named after the table and holds the server's live rows, so rows added here
        // show up in the next answer.
        Field field = ApiServer.class.getDeclaredField(table);
        field.setAccessible(true);
        List<Map<String, Object>> rows = (List<Map<String, Object>>) field.get(host.server);
        for (int id = from; id <= to; id++) {
            // Each copy starts from row 0's columns and then overrides the id, the name column and
            // in_slider_order. For example, addRows("news", "title", 5, 36) adds 32 rows, ids 5 to
            // 36, titled "Copy 5" to "Copy 36".
            Map<String, Object> row = new LinkedHashMap<>(rows.get(0));
            row.put("id", (long) id);
            row.put(nameKey, "Copy " + id);
            row.put("in_slider_order", 0L);
            rows.add(row);
        }
    }

    /** The catalog's row of a table with this id. */
    @SuppressWarnings("unchecked")
    Map<String, Object> catalogRow(String table, int id) throws Exception {
        // The map returned is the server's own row, so put and remove on it change later answers;
        // the result is null if no row has the id.
        Field field = ApiServer.class.getDeclaredField(table);
        field.setAccessible(true);
        for (Map<String, Object> row : (List<Map<String, Object>>) field.get(host.server))
            if (((Number) row.get("id")).intValue() == id) return row;
        return null;
    }

    HomeFragment launchHome() throws Exception {
        host.launch();
        // Waits up to 30 s, because the launcher activity may start others first, and runUntil
        // starts them in order until Home's fragment shows musics.
        assertTrue(host.runUntil(() -> host.current instanceof HomeActivity && shown(HomeFragment.class) != null
                && rows(shown(HomeFragment.class).musicsRecycler) > 0, 30));
        return shown(HomeFragment.class);
    }

    <T extends Fragment> T open(View button, Class<T> type) throws Exception {
        // Waits up to 10 s for the fragment to show, then 2 s more so that its first answers fill
        // its lists before the caller reads them.
        button.performClick();
        assertTrue(host.runUntil(() -> shown(type) != null, 10));
        host.runUntil(() -> false, 2);
        return shown(type);
    }

    <T extends Fragment> T shown(Class<T> type) {
        // Only a fragment whose view exists and is shown counts, so one kept in the back stack
        // with a hidden view is skipped; the first match in the manager's order wins.
        for (Fragment f : ((FragmentActivity) host.current).getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) return type.cast(f);
        return null;
    }

    static int rows(RecyclerView list) {
        // Zero while the list or its adapter is missing, so wait conditions can poll before the
        // screen is built.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps row i of a list where its row listens. */
    void tapRow(RecyclerView list, int i) throws Exception {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and tappable
        // gives null if no view in the row listens; either case throws here.
        tappable(list.findViewHolderForAdapterPosition(i).itemView).performClick();
        host.runUntil(() -> false, 2);
    }

    static View tappable(View v) {
        // Depth first: the view itself, then each child in order; the first view with a click
        // listener is returned.
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = tappable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Scrolls to the end until the list stops growing. */
    void scrollToEnd(NestedScrollView view, RecyclerView list) throws Exception {
        // before starts at -1 so at least one scroll happens; the loop ends when a scroll adds no
        // rows. For example, 10, 20, 30 and then 36 rows, and one more scroll that leaves 36 stops
        // it.
        for (int before = -1; before != rows(list); ) {
            before = rows(list);
            // The child's height minus the viewport's height is the largest scroll offset, that
            // is, the bottom.
            view.scrollTo(0, view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight());
            host.runUntil(() -> false, 2);
        }
    }

    /**
     * A drag to a list's end: the scroll there, then the finger's small moves at the end before
     * any answer is in, as the list reports them.
     */
    static void dragToEnd(RecyclerView list) {
        // The huge offset is clamped at the list's end; no looper runs in between, so every
        // further scroll event arrives before any page's answer is in.
        list.scrollBy(100000, 100000);
        for (int i = 0; i < 3; i++) {
            // Three small moves back and forth at the end give the list six more scroll callbacks
            // in the same drag.
            list.scrollBy(-20, -20);
            list.scrollBy(20, 20);
        }
    }

    /** A list of 70 rows in pages of 30: one page more for each drag to its end, whatever the drag's scroll callbacks. */
    void pagesOneADrag(RecyclerView list) throws Exception {
        // 30, then 60, then 70 rows: exactly one page per drag, however many end-of-list callbacks
        // each drag gives.
        assertEquals(30, rows(list));
        dragToEnd(list);
        host.runUntil(() -> false, 3);
        assertEquals(60, rows(list));
        dragToEnd(list);
        host.runUntil(() -> false, 3);
        assertEquals(70, rows(list));
    }

    /** One scroll to the bottom. */
    void toBottom(NestedScrollView view) throws Exception {
        // Unlike scrollToEnd, this scrolls only once, so each call can ask for at most one page.
        view.scrollTo(0, view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight());
        host.runUntil(() -> false, 2);
    }

    /** A pull down from the top of a pull-to-refresh view. */
    void pull(View view) throws Exception {
        // Three seconds lets the refresh's answers arrive and be shown.
        drag(view);
        host.runUntil(() -> false, 3);
    }

    /** The pull's touches alone: what they send is on its way, what they post waits. */
    static void drag(View view) {
        // Every event uses the same down and event time; the finger stays at x 50 and moves from y
        // 10 to 400, a pull of 390 pixels.
        long t = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the action
        // was stored as a float in the table, so it is cast back to int.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}})
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
    }

    /** Runs the main looper's tasks one at a time until the condition holds. */
    static void stepUntil(BooleanSupplier done) throws Exception {
        // Gives up after 10 s; the assertion below then fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // When the looper is idle the test sleeps, so that answers from background threads can
            // post; otherwise it runs exactly one task, so the test can act between two tasks.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The cached answers grow older by this many hours. */
    static void hoursPass(int hours) {
        // Moves every cached row's when1 back. For example, hoursPass(13) subtracts 46,800,000;
        // the long literal keeps the product from overflowing an int.
        G.database.execSQL("UPDATE cache SET when1 = when1 - ?", new Object[]{hours * 3600000L});
    }

    static String text(View row, int id) {
        // The cast throws if the view with this id is not a TextView, and a missing id gives a
        // null pointer.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static HashSet<Integer> table(String name) {
        HashSet<Integer> ids = new HashSet<>();
        // The table name is joined into the SQL; the name_music column is read as ints into a set,
        // so order and duplicate rows do not count.
        try (Cursor c = G.database.rawQuery("SELECT name_music FROM " + name, null)) {
            while (c.moveToNext()) ids.add(c.getInt(0));
        }
        return ids;
    }

    static HashSet<Integer> set(Integer... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    // ---- one test a job ----

    @Test
    public void homeSyncKeepsTheSavedAndLikedTracksEachFromItsOwnList() throws Exception {
        // Saves tracks 2 and 5 and likes 3, 7 and 1 on the server for this device's user before
        // the app starts.
        String token = deviceToken();
        for (String id : new String[]{"2", "5"}) api("musics/" + id + "/save", "token", token);
        for (String id : new String[]{"3", "7", "1"}) api("musics/" + id + "/like", "token", token);
        // The permission is granted so that the app may write the downloaded tracks to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        launchHome();
        List<String> files = Arrays.asList("1.mp3", "2.mp3", "3.mp3", "5.mp3", "7.mp3");
        File dir = new File(G.appFolderPath + "/DM");
        // Waits up to 20 s until all five tracks are in DM; the later assertion checks that no
        // other file is there.
        assertTrue(host.runUntil(() -> dir.list() != null && Arrays.asList(dir.list()).containsAll(files), 20));
        // Each table holds only its own list's ids: saved 2 and 5, liked 1, 3 and 7.
        assertEquals(set(2, 5), table("save"));
        assertEquals(set(1, 3, 7), table("likes"));
        assertEquals(new HashSet<>(files), new HashSet<>(Arrays.asList(dir.list())));
        // The offline replay reads the same answers at the top level (MainFragment.parseMusics).
        JSONArray saved = new JSONObject(G.getPreference("saveJson", "")).getJSONObject("result").getJSONArray("data");
        // The first saved entry is track 5, the one saved last, and its downoad_links equals the
        // one nested in singers_musics_reference.
        assertEquals(5, saved.getJSONObject(0).getInt("id"));
        assertEquals(saved.getJSONObject(0).getString("downoad_links"),
                saved.getJSONObject(0).getJSONObject("singers_musics_reference").getString("downoad_links"));
    }

    @Test
    public void homeRefreshedHalfADayLaterFillsTheAlbumsAndSingersRowsFromTheirOwnAnswers() throws Exception {
        HomeFragment home = launchHome();
        // Keeps the current adapters, so that a new adapter on each row marks the moment the
        // refreshed answer is shown.
        RecyclerView.Adapter<?> albums = home.albumsRecycler.getAdapter(), singers = home.singersRecycler.getAdapter();
        // Thirteen hours puts the cache past twelve hours, so the pull asks the server again.
        hoursPass(13);
        drag(home.refreshLayout);
        // The news list's answer is parsed after each row's, before the row is filled.
        stepUntil(() -> home.albumsRecycler.getAdapter() != albums);
        host.anotherAnswerFirst("news/list");
        stepUntil(() -> home.singersRecycler.getAdapter() != singers);
        host.anotherAnswerFirst("news/list");
        host.runUntil(() -> false, 3);
        // Four albums and three singers, from their own answers, though a news answer was parsed
        // in between.
        assertEquals(4, rows(home.albumsRecycler));
        assertEquals(3, rows(home.singersRecycler));
    }

    @Test
    public void newsListPagesToTheEndAndTheHeartLikesTheArticleShownAfterBack() throws Exception {
        // With copies 5 to 36 the news list has 36 items; the first page shows 10.
        addRows("news", "title", 5, 36);
        SlidesFragment slides = open(launchHome().musicButton, SlidesFragment.class);
        assertEquals(10, rows(slides.itemList));
        scrollToEnd(slides.scrollView, slides.itemList);
        List<Integer> ids = new ArrayList<>();
        for (Song s : G.newsItems) ids.add(s.id);
        List<Integer> all = new ArrayList<>();
        // The expected order is newest first, ids 36 down to 1.
        for (int id = 36; id >= 1; id--) all.add(id);
        assertEquals(all, ids);

        tapRow(slides.itemList, 0);
        NewsDetailFragment article = shown(NewsDetailFragment.class);
        assertEquals("Copy 36", article.titleView.getText().toString());
        // Row 2 of the related list is Copy 33 when the list holds the articles after 36 in order:
        // 35, 34, 33.
        tapRow(article.relatedList, 2);
        assertEquals("Copy 33", article.titleView.getText().toString());
        // Back reopens the earlier one from its own answer, though another one is parsed between.
        host.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.anotherAnswerFirst("news/list");
        host.runUntil(() -> false, 3);
        assertEquals("Copy 36", article.titleView.getText().toString());
        article.favoriteButton.performClick();
        host.runUntil(() -> false, 3);
        // The heart liked article 36, the one shown after Back, and not 33.
        assertTrue(api("news/36", "token", G.accessToken).getJSONObject("result").getBoolean("ILiked"));
        assertFalse(api("news/33", "token", G.accessToken).getJSONObject("result").getBoolean("ILiked"));
    }

    @Test
    public void aNewsPageThatFailsToLoadHidesItsBarAndLoadsOnTheNextScroll() throws Exception {
        addRows("news", "title", 5, 36);
        SlidesFragment slides = open(launchHome().musicButton, SlidesFragment.class);
        assertEquals(10, rows(slides.itemList));
        int port = Integer.parseInt(host.server.url().replaceAll(".*:", ""));
        // With the server down, the scroll to the bottom asks for the next page and fails.
        host.server.stop();
        toBottom(slides.scrollView);
        assertFalse(slides.progressBar.isShown());
        // Restarting on the same port keeps the URL that AppHost set for the app valid.
        host.server.start(port);
        // Scrolling to the top first lets the next scroll reach the bottom again and ask for the
        // page once more: 20 rows.
        slides.scrollView.scrollTo(0, 0);
        toBottom(slides.scrollView);
        assertEquals(20, rows(slides.itemList));
    }

    @Test
    public void aNewsItemsCommentsListTheItemsOwnAndTakeANewOne() throws Exception {
        // Another user comments on news 4 and on track 4, which share an id; only the news comment
        // should be listed.
        String other = api("login/add_device_id", "device_id", "other").getJSONObject("result").getString("access_token");
        api("news/4/comment", "token", other, "comment", "On the news");
        api("musics/4/comment", "token", other, "comment", "On the track");
        HomeFragment home = launchHome();
        tapRow(home.newsRecycler, 0);
        CommentsFragment comments = open(shown(NewsDetailFragment.class).backButton, CommentsFragment.class);
        assertEquals(1, rows(comments.recyclerView));
        assertEquals("On the news", text(comments.recyclerView.findViewHolderForAdapterPosition(0).itemView, R.id.spec_value));
        comments.commentInput.setText("Mine");
        comments.sendButton.performClick();
        host.runUntil(() -> false, 2);
        // Pulled, the list takes its own answer, though another one is parsed before it is shown.
        drag(comments.springView);
        host.anotherAnswerFirst("news/list");
        host.runUntil(() -> false, 3);
        assertEquals(2, rows(comments.recyclerView));
        // After the pull, the new comment "Mine" is first, ahead of the older one.
        assertEquals("Mine", text(comments.recyclerView.findViewHolderForAdapterPosition(0).itemView, R.id.spec_value));
    }

    @Test
    public void commentsAskForOnePageADrag() throws Exception {
        String other = api("login/add_device_id", "device_id", "other").getJSONObject("result").getString("access_token");
        // Seventy comments on news 4 give pages of 30, 30 and 10.
        for (int i = 1; i <= 70; i++) api("news/4/comment", "token", other, "comment", "Note " + i);
        HomeFragment home = launchHome();
        tapRow(home.newsRecycler, 0);
        CommentsFragment comments = open(shown(NewsDetailFragment.class).backButton, CommentsFragment.class);
        pagesOneADrag(comments.recyclerView);
    }

    @Test
    public void singersListsAskForOnePageADragAndTheMonthlyListPagesItsOwnOrder() throws Exception {
        // Copies 5 to 70 give 70 singers.
        addRows("singers", "name", 5, 70);
        // Singer 70 has the only play of the month, so the month's list starts with it.
        addRows("musics", "name", 9, 9);
        // Track 9, a copy of track 1, is moved to singer 70, and its one play makes singer 70 lead
        // the month's list.
        catalogRow("musics", 9).put("singer_id", 70L);
        api("musics/9/play", "token", deviceToken());
        SingersFragment singers = open(launchHome().searchButton, SingersFragment.class);
        // A most-played page starts the monthly and followers lists again, a monthly page the followers.
        for (RecyclerView list : new RecyclerView[]{singers.mostPlayedList, singers.monthlyList, singers.followersList}) {
            pagesOneADrag(list);
        }
        List<Integer> month = new ArrayList<>();
        // The server's monthly pages 1 to 3, 30 at a time, give the order the app's pages must
        // keep.
        for (String page : new String[]{"1", "2", "3"}) {
            JSONArray data = api("singers/list/max_plays_in_last_month", "token", G.accessToken, "limit", "30", "page", page)
                    .getJSONObject("result").getJSONArray("data");
            for (int i = 0; i < data.length(); i++) month.add(data.getJSONObject(i).getInt("id"));
        }
        List<Integer> shownMonth = new ArrayList<>();
        for (app.model.ItemDetails d : G.monthlySingers) shownMonth.add(d.id);
        assertEquals(month, shownMonth);
    }

    @Test
    public void aSingerIsFollowedUnfollowedAndBackShowsTheSingersOnceWithItsSongsPaged() throws Exception {
        signIn();
        // Thirty-two copies of track 1 added to singer 1's two tracks give 34, more than one page.
        addRows("musics", "name", 9, 40); // copies of track 1: singer 1 then has 34 songs, more than a page of 30
        SingersFragment singers = open(launchHome().searchButton, SingersFragment.class);
        // Both counts are kept to check that after Back the lists are shown once and not doubled.
        int mostPlayed = rows(singers.mostPlayedList), followers = rows(singers.followersList);
        tappable(singers.mostPlayedList.findViewHolderForAdapterPosition(0).itemView).performClick();
        // Its songs take their own answer, though another one is parsed before they are shown.
        stepUntil(() -> shown(SingerFragment.class) != null);
        host.anotherAnswerFirst("news/list");
        host.runUntil(() -> false, 2);
        SingerFragment singer = shown(SingerFragment.class);
        assertEquals(1, G.singerId);
        // The follow button toggles: one favorite singer after the first click, none after the
        // second.
        singer.followButton.performClick();
        host.runUntil(() -> false, 2);
        assertEquals(1, api("favorites/singers", "token", G.accessToken).getJSONObject("result").getJSONArray("data").length());
        singer.followButton.performClick();
        host.runUntil(() -> false, 2);
        assertEquals(0, api("favorites/singers", "token", G.accessToken).getJSONObject("result").getJSONArray("data").length());

        assertEquals(30, rows(singer.songsList));
        scrollToEnd(singer.scrollView, singer.songsList);
        assertEquals(34, rows(singer.songsList));

        host.back();
        singers = shown(SingersFragment.class);
        assertNotNull(singers);
        assertEquals(mostPlayed, rows(singers.mostPlayedList));
        assertEquals(followers, rows(singers.followersList));
    }

    @Test
    public void theMonthlySingersComeFromTheServerAgainOnceTheirCacheIsTwelveHoursOld() throws Exception {
        SingersFragment singers = open(launchHome().searchButton, SingersFragment.class);
        // Singer 90 is added after the first load, so only an answer from the server can include
        // it.
        addRows("singers", "name_fa", 90, 90);
        // Eleven hours keeps the cache under twelve, so the first pull is still served from it.
        hoursPass(11);
        pull(singers.refreshLayout); // still from the cache: the new singer is not in it
        int monthly = rows(singers.monthlyList);
        // Two hours more make thirteen, so the second pull asks the server and shows one more row.
        hoursPass(2);
        pull(singers.refreshLayout);
        assertEquals(monthly + 1, rows(singers.monthlyList));
    }

    @Test
    public void aSingersSongTappedGoesIntoTheHistoryUnderItsOwnId() throws Exception {
        SingersFragment singers = open(launchHome().searchButton, SingersFragment.class);
        tapRow(singers.mostPlayedList, 0);
        SingerFragment singer = shown(SingerFragment.class);
        // Waits up to 10 s until the singer has more than one song shown.
        assertTrue(host.runUntil(() -> rows(singer.songsList) > 1, 10));
        int track = G.singerTracks.get(0).id;
        tapRow(singer.songsList, 0);
        assertEquals(track, G.currentTrack.id);
        // The history's last id is the tapped track's own id.
        assertEquals(track, (int) G.playedTrackIds.get(G.playedTrackIds.size() - 1));
    }

    @Test
    public void theSingersScreensMoreShowsTheLibrarysSingersAndKeepsTheTracksLength() throws Exception {
        SingersFragment singers = open(launchHome().searchButton, SingersFragment.class);
        // 180000 ms is the length that AppHost gives every stream.
        G.trackDurationMs = 180000;
        MainFragment library = open(singers.moreButton, MainFragment.class);
        host.runUntil(() -> false, 3);
        assertTrue(library.singersList.isShown());
        assertEquals(180000, G.trackDurationMs);
    }

    @Test
    public void aSingersPullEndsAndItsSongsPageOnFromPageTwoAfterTheSongsTab() throws Exception {
        // Sixty-four copies of track 1 added to singer 1's two tracks give 66 songs, in pages of
        // 30, 30 and 6.
        addRows("musics", "name", 9, 72); // copies of track 1: singer 1 then has 66 songs, pages of 30, 30 and 6
        SingersFragment singers = open(launchHome().searchButton, SingersFragment.class);
        tapRow(singers.mostPlayedList, 0);
        SingerFragment singer = shown(SingerFragment.class);
        assertEquals(1, G.singerId);
        pull(singer.refreshView);
        // Once the pull ends the scroll view is back at rest, with no translation left.
        assertEquals(0f, singer.scrollView.getTranslationY(), 0f);
        assertEquals(30, rows(singer.songsList));
        toBottom(singer.scrollView);
        assertEquals(60, rows(singer.songsList));
        singer.tabSongs.performClick();
        host.runUntil(() -> false, 2);
        // The songs tab starts the list again at one page, and the next scroll asks for page two,
        // giving 60 rather than 66.
        assertEquals(30, rows(singer.songsList));
        toBottom(singer.scrollView);
        assertEquals(60, rows(singer.songsList));
    }

    @Test
    public void aCategoryShowsEachSubCategoryOnceAndItsTracks() throws Exception {
        launchHome();
        MusicCategoriesFragment categories = open(((HomeActivity) host.current).categoriesTabItem, MusicCategoriesFragment.class);
        // The first category has two sub-categories.
        assertEquals(2, rows(categories.subCatsList));
        // Binding the selected category again loads no second row over the first.
        RecyclerView.Adapter<?> row = categories.subCatsList.getAdapter();
        // Rebinding every row of the category list must not load the selected category's row
        // again: the same adapter and still two rows.
        categories.horizontalList.getAdapter().notifyDataSetChanged();
        host.runUntil(() -> false, 2);
        assertSame(row, categories.subCatsList.getAdapter());
        assertEquals(2, rows(categories.subCatsList));
        // Traditional's row and grid take their own answers, though another one is parsed between.
        tappable(categories.horizontalList.findViewHolderForAdapterPosition(1).itemView).performClick();
        host.anotherAnswerFirst("musics/list");
        host.runUntil(() -> false, 2);
        assertEquals(2, rows(categories.subCatsList));
        assertEquals(2, rows(categories.gridList));
        tapRow(categories.horizontalList, 0);
        tapRow(categories.subCatsList, 0);
        MusicListFragment2 tracks = shown(MusicListFragment2.class);
        // Dance (sub-category 3 of Pop) holds tracks 1, 4, 7 and 8, still four after one plays and Back.
        assertEquals(4, rows(tracks.recyclerView));
        // Plays the second track, then Back must return to the same fragment with its four tracks.
        tapRow(tracks.recyclerView, 1);
        host.back();
        assertSame(tracks, shown(MusicListFragment2.class));
        assertEquals(4, rows(tracks.recyclerView));
    }

    @Test
    public void aCategorysTracksBeforeOneWithoutALyricAreShown() throws Exception {
        // Track 4 loses its lyric key, so the list keeps only the tracks before it, 8 and 7.
        catalogRow("musics", 4).remove("lyric");
        launchHome();
        MusicCategoriesFragment categories = open(((HomeActivity) host.current).categoriesTabItem, MusicCategoriesFragment.class);
        tapRow(categories.subCatsList, 0);
        MusicListFragment2 tracks = shown(MusicListFragment2.class);
        // Dance's tracks 8, 7, 4 and 1, newest first: those before track 4.
        assertEquals(2, rows(tracks.recyclerView));
        assertNotNull("the second row is shown", tracks.recyclerView.findViewHolderForAdapterPosition(1));
        assertFalse(tracks.progressBar.isShown());
    }

    @Test
    public void subCategoriesAskForOnePageADrag() throws Exception {
        // Copies 7 to 74, 68 categories, all under parent 1, give Pop 70 sub-categories with its
        // two others.
        addRows("cats", "name", 7, 74);
        for (int id = 7; id <= 74; id++) catalogRow("cats", id).put("parent_id", 1L); // Pop then has 70 sub-categories
        launchHome();
        MusicCategoriesFragment categories = open(((HomeActivity) host.current).categoriesTabItem, MusicCategoriesFragment.class);
        pagesOneADrag(categories.subCatsList);
    }

    @Test
    public void searchFindsSongsAlbumsWithTheirLikesAndSingersAndAnEmptyQueryAsksForText() throws Exception {
        launchHome();
        SearchFragment search = open(((HomeActivity) host.current).searchTabItem, SearchFragment.class);
        search.searchInput.setText("a");
        // With the text "a" set, the click on clearButton runs the search in the songs tab.
        search.clearButton.performClick(); // searches in the songs' tab
        // The songs take their own answer, though another one is parsed before they are shown.
        host.anotherAnswerFirst("albums/list");
        host.runUntil(() -> false, 2);
        assertEquals(3, rows(search.songList));
        search.songTabLayout.performClick(); // the albums
        host.runUntil(() -> false, 2);
        assertEquals(2, rows(search.albumList));
        // Sea Songs' two tracks have 22 and 9 likes.
        assertTrue(texts(search.albumList.findViewHolderForAdapterPosition(0).itemView).contains("31"));
        search.artistTabLayout.performClick();
        host.runUntil(() -> false, 2);
        assertEquals(4, rows(search.artistList));
        // Back from a singer found shows this search again, its word and results kept.
        tapRow(search.artistList, 0);
        host.back();
        assertSame(search, shown(SearchFragment.class));
        assertEquals("a", search.searchInput.getText().toString());
        assertEquals(4, rows(search.artistList));
        // An empty query must show an error on the input instead of searching.
        search.searchInput.setText("");
        search.clearButton.performClick();
        assertNotNull(search.searchInput.getError());
    }

    @Test
    public void albumsShowTheirListsAndAnAlbumItsTracks() throws Exception {
        // newsButton opens the albums screen, with four top albums and four in the grid.
        AlbumsFragment albums = open(launchHome().newsButton, AlbumsFragment.class);
        assertEquals(4, rows(albums.topList));
        assertEquals(4, rows(albums.albumsGrid));
        // Pulled, the tops take their own answer, though another one is parsed before they are shown.
        drag(albums.refreshLayout);
        host.anotherAnswerFirst("musics/list");
        host.runUntil(() -> false, 2);
        assertEquals(4, rows(albums.topList));
        tapRow(albums.albumsGrid, 0);
        AlbumFragment album = shown(AlbumFragment.class);
        assertEquals(2, rows(album.trackList));
        // Pulled again, it takes its own answer, though another one is parsed before it is shown.
        drag(album.refreshLayout);
        host.anotherAnswerFirst("musics/list");
        host.runUntil(() -> false, 2);
        assertEquals(2, rows(album.trackList));
    }

    @Test
    public void albumsTopAndFavoriteListsAskForOnePageADrag() throws Exception {
        // Copies 5 to 70 give 70 albums, so both lists page as 30, 60, 70.
        addRows("albums", "name", 5, 70);
        AlbumsFragment albums = open(launchHome().newsButton, AlbumsFragment.class);
        for (RecyclerView list : new RecyclerView[]{albums.topList, albums.favoritesList}) {
            pagesOneADrag(list);
        }
    }

    @Test
    public void chartsPageToTheEndAndAnotherTabStartsAgain() throws Exception {
        // Thirty-two copies added to the catalog's tracks give 40 charted tracks: a page of 30,
        // then 10.
        addRows("musics", "name", 9, 40);
        launchHome();
        MusicListFragment charts = open(HomeActivity.chartsTabItem, MusicListFragment.class);
        assertEquals(30, G.chartTracks.size());
        // A huge scroll reaches the list's end and asks for the second page.
        charts.recyclerView.scrollBy(0, 100000);
        host.runUntil(() -> false, 3);
        assertEquals(40, G.chartTracks.size());
        // Another tab starts its list again from the first page of 30.
        charts.topTab.performClick();
        // The tab's list takes its own answer, though another one is parsed before it is shown.
        host.anotherAnswerFirst("news/list");
        host.runUntil(() -> false, 3);
        assertEquals(30, G.chartTracks.size());
    }

    static String texts(View v) {
        // Every TextView's text is followed by "|", walked depth first; for example, two TextViews
        // showing A and 31 give "A|31|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
